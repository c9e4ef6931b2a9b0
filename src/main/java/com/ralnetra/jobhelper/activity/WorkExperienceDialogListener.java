/*
 * Dialog actions for the work experience list; confirm and cancel both finish the activity without
 * saving anything here.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.api.DialogHelper;

class WorkExperienceDialogListener implements DialogHelper.DialogActionListener {

	final WorkExperienceActivity activity;

	WorkExperienceDialogListener(WorkExperienceActivity activity) {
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
