/*
 * Opens CompDetailActivity for a tapped store row and passes only that store's enterprise id,
 * under EXTRA_COMP_ID.
 */
package com.ralnetra.jobhelper.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


class ServiceStoreItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final ServiceStoreActivity activity;

    ServiceStoreItemClickListener(ServiceStoreActivity serviceStoreActivity) {
        activity = serviceStoreActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity.getApplicationContext(), CompDetailActivity.class);
        // List positions run one ahead of stores, so position 1 reads stores index 0.
        intent.putExtra("EXTRA_COMP_ID", activity.stores.get(position - 1).getEnterpriseId());
        activity.startActivity(intent);

    }
}
