package com.ralnetra.jobhelper.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralnetra.jobhelper.data.ServiceStoreBean;

class ServiceStoreItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final ServiceStoreActivity activity;

    ServiceStoreItemClickListener(ServiceStoreActivity servicestoreactivity) {
        activity = servicestoreactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        Intent intent = new Intent(activity.getApplicationContext(), CompDetailActivity.class);
        intent.putExtra("EXTRA_COMP_ID", ((ServiceStoreBean)activity.stores.get(i - 1)).getEnterpriseId());
        activity.startActivity(intent);

    }
}
