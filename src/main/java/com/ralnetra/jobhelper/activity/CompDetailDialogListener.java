/*
 * Handles the buttons of a DialogHelper confirm dialog on CompDetailActivity: confirm opens
 * LoginActivity through the activity's startActivityTo, and cancel does nothing.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.api.DialogHelper;

class CompDetailDialogListener implements DialogHelper.DialogActionListener {
	final CompDetailActivity activity;
	CompDetailDialogListener(CompDetailActivity activity){
		this.activity = activity;
	}
	@Override
	public void onConfirm() {
		activity.startActivityTo(activity, LoginActivity.class);
	}

	@Override
	public void onCancel() {
	}
}
