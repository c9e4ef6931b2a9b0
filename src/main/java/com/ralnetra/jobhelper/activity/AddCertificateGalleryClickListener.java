/*
 * Click handler for the gallery choice in the add-certificate popup: it closes the popup and
 * starts the gallery picker for a result.
 */
package com.ralnetra.jobhelper.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.ralnetra.jobhelper.api.FileUtils;
import com.ralnetra.jobhelper.widget.PopupDialog;

class AddCertificateGalleryClickListener implements View.OnClickListener {
	final AddCertificateActivity activity;
	private final PopupDialog dialog;

	AddCertificateGalleryClickListener(AddCertificateActivity activity, PopupDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		Intent intent = FileUtils.getGalleryIntent();
		try {
			// Request code 1002 is what the activity's result handler receives; if no app can
			// pick, the exception is caught and nothing else happens.
			activity.startActivityForResult(intent, 1002);
		} catch (ActivityNotFoundException e) {
		}
	}
}
