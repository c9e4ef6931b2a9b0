package com.ralnetra.jobhelper.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class SearchItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final SearchActivity activity;

    SearchItemClickListener(SearchActivity searchactivity) {
        activity = searchactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        Intent intent = new Intent(activity.getApplicationContext(), SearchResultActivity.class);
        intent.putExtra("EXTRA_SEARCH_CONDITION", (Serializable)activity.searchHistory.get(i));
        activity.startActivity(intent);
    }
}
