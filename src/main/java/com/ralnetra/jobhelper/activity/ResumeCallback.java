/*
 * Dialog listener for MyResumeActivity that wires the dialog's two buttons to saving the resume or
 * leaving the screen.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.api.DialogHelper;

class ResumeCallback implements DialogHelper.DialogActionListener {

	ResumeCallback(final MyResumeActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onConfirm() {
		// Confirm calls saveResume; cancel closes this activity.
		activity.saveResume();
    }

    @Override
    public void onCancel() {
        activity.finish();
    }

	final MyResumeActivity activity;

}
