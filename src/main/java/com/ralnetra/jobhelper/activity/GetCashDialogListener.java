/*
 * Both buttons of this DialogHelper dialog finish GetCashActivity, so the dialog's only effect is
 * to close that screen.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.api.DialogHelper;

class GetCashDialogListener implements DialogHelper.DialogActionListener {
	final GetCashActivity activity;
	GetCashDialogListener(GetCashActivity activity){
		this.activity = activity;
	}
	@Override
	public void onConfirm() {
		activity.finish();
	}

	@Override
	public void onCancel() {
		activity.finish();
	}
}
