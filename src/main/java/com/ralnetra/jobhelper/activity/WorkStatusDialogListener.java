/*
 * Dialog actions for the work status screen: confirm saves the status before finishing, cancel
 * finishes without saving.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.api.DialogHelper;

class WorkStatusDialogListener implements DialogHelper.DialogActionListener {

	final WorkStatusActivity activity;

	WorkStatusDialogListener(WorkStatusActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.saveWorkStatus();
		activity.finish();
	}

	@Override
	public void onCancel() {
		activity.finish();
	}

}
