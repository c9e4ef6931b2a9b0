/*
 * Opens SearchResultActivity for a tapped search-history row. The row position is used directly as
 * the index into the activity's searchHistory list.
 */
package com.ralnetra.jobhelper.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class SearchItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final SearchActivity activity;

    SearchItemClickListener(SearchActivity searchActivity) {
        activity = searchActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity.getApplicationContext(), SearchResultActivity.class);
        // The stored condition goes into the intent whole, under the EXTRA_SEARCH_CONDITION key,
        // through the Serializable putExtra overload.
        intent.putExtra("EXTRA_SEARCH_CONDITION", (Serializable)activity.searchHistory.get(position));
        activity.startActivity(intent);
    }
}
