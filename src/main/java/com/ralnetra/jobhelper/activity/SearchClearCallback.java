package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.api.DialogHelper;

class SearchClearCallback implements DialogHelper.SelectionListener {

    final SearchActivity activity;

    SearchClearCallback(SearchActivity searchactivity) {
        activity = searchactivity;
    }

    @Override
    public void onResult(boolean flag, String s) {
        activity.industryText.setText(s);
        activity.jobTypeText.setText("");
    }
}
