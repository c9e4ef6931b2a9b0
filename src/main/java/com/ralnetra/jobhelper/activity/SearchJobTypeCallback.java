/*
 * Listener for SearchActivity's job type chooser; the text it sets is cleared again by
 * SearchIndustryCallback on the next industry pick.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.api.DialogHelper;

class SearchJobTypeCallback implements DialogHelper.SelectionListener {

    final SearchActivity activity;

    SearchJobTypeCallback(SearchActivity searchActivity) {
        activity = searchActivity;
    }

    @Override
    public void onResult(boolean flag, String s) {
        activity.jobTypeText.setText(s);
    }
}
