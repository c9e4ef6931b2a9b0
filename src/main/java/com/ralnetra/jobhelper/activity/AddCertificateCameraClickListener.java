/*
 * Click handler for the camera choice in the add-certificate popup: it closes the popup, then
 * opens the camera only when FileUtils reports the SD card mounted, otherwise it shows a toast.
 */
package com.ralnetra.jobhelper.activity;

import android.view.View;

import com.ralnetra.jobhelper.api.FileUtils;
import com.ralnetra.jobhelper.api.ToastUtil;
import com.ralnetra.jobhelper.widget.PopupDialog;

class AddCertificateCameraClickListener implements View.OnClickListener {
	final AddCertificateActivity activity;
	private final PopupDialog dialog;

	AddCertificateCameraClickListener(AddCertificateActivity activity, PopupDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		if (FileUtils.isSdCardMounted()) {
			activity.openCamera();
		} else
			ToastUtil.show(activity.getApplicationContext(),
					"SD card is un_mounted ");
	}
}
