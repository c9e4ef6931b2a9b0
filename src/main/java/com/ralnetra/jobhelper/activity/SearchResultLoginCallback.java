/*
 * Login prompt callback for the search results screen: confirming opens LoginActivity, and
 * cancelling does nothing.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.api.DialogHelper;

class SearchResultLoginCallback implements DialogHelper.DialogActionListener {

	final SearchResultActivity activity;

	SearchResultLoginCallback(SearchResultActivity searchResultActivity) {
		activity = searchResultActivity;
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onConfirm() {
		activity.startActivityTo(activity, LoginActivity.class);
	}
}
