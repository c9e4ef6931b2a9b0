/*
 * Tap handler that closes the photo dialog and then starts the capture intent from FileUtils with
 * request code 1002. The activity's result handling must match that code.
 */
package com.ralnetra.jobhelper.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.ralnetra.jobhelper.api.FileUtils;
import com.ralnetra.jobhelper.widget.PopupDialog;

class ImageCaptureClickListener implements View.OnClickListener {

	ImageCaptureClickListener(final ResumeBasicInfoActivity activity, final PopupDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
    public void onClick(final View v) {
			dialog.close();
    	final Intent imageCaptureIntent = FileUtils.getImageIntent();
        try {
        	// If no app can handle the intent, ActivityNotFoundException is caught and the tap
        	// ends with the dialog already closed.
        	activity.startActivityForResult(imageCaptureIntent, 1002);
        } catch (final ActivityNotFoundException e) {
        }
    }

	final ResumeBasicInfoActivity activity;
	private final PopupDialog dialog;

}
