/*
 * Dialog listener that opens MyResumeActivity on confirm. Cancel does nothing and leaves the user
 * on the job detail screen.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.api.DialogHelper;

class JobDetailResumeCallback implements DialogHelper.DialogActionListener {
	final JobDetailActivity outerActivity;

	JobDetailResumeCallback(JobDetailActivity activity) {
		super();
		outerActivity = activity;
	}

	@Override
	public void onConfirm() {
		outerActivity.startActivityTo(outerActivity, MyResumeActivity.class);		
	}

	@Override
	public void onCancel() {
		
	}
	
}
