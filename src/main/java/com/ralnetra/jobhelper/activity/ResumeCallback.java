package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.api.DialogHelper;

class ResumeCallback implements DialogHelper.DialogActionListener {

	ResumeCallback(final MyResumeActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onConfirm() {
		// Confirm calls initLocationOption; cancel closes this activity.
		activity.initLocationOption();
    }

    @Override
    public void onCancel() {
        activity.finish();
    }

	final MyResumeActivity activity;

}
