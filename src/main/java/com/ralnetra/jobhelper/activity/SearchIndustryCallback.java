/*
 * Listener for SearchActivity's industry chooser.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.api.DialogHelper;

class SearchIndustryCallback implements DialogHelper.SelectionListener {

    final SearchActivity activity;

    SearchIndustryCallback(SearchActivity searchActivity) {
        activity = searchActivity;
    }

    @Override
    public void onResult(boolean flag, String s) {
        activity.industryText.setText(s);
        // Cleared on every pick, even when the same industry is chosen again, unlike
        // JobsIndustryCallback.
        activity.jobTypeText.setText("");
    }
}
