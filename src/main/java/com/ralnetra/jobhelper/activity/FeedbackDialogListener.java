/*
 * Passes the two buttons of a DialogHelper confirm dialog back to the FeedbackActivity it was
 * built with.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.api.DialogHelper;

/**
 * Confirm calls submitFeedback; cancel closes the feedback screen.
 */
class FeedbackDialogListener implements DialogHelper.DialogActionListener {
	final FeedbackActivity activity;
	FeedbackDialogListener(FeedbackActivity activity){
		this.activity = activity;
	}
	@Override
	public void onConfirm() {
		activity.submitFeedback();
	}

	@Override
	public void onCancel() {
		// Finishing here skips submitFeedback, so whatever was entered is not sent.
		activity.finish();
	}
}
