package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.api.DialogHelper;

class SearchTextCallback implements DialogHelper.SelectionListener {

    final SearchActivity activity;

    SearchTextCallback(SearchActivity searchactivity) {
        activity = searchactivity;
    }

    @Override
    public void onResult(boolean flag, String s) {
        activity.jobTypeText.setText(s);
    }
}
