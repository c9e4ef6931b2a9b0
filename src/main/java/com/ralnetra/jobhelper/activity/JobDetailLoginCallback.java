/*
 * Dialog listener that opens LoginActivity when the user confirms. Cancelling does nothing and
 * leaves the job detail screen as it is.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.api.DialogHelper;

class JobDetailLoginCallback implements DialogHelper.DialogActionListener {
	final JobDetailActivity outerActivity;

	JobDetailLoginCallback(JobDetailActivity activity) {
		super();
		outerActivity = activity;
	}

	@Override
	public void onConfirm() {
		
		outerActivity.startActivityTo(outerActivity, LoginActivity.class);
	}

	@Override
	public void onCancel() {
		
	}
}
