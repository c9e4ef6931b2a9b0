/*
 * Camera choice on the user info screen: closes the popup first, then captures an image only when
 * FileUtils reports the SD card mounted; otherwise it shows a toast.
 */
package com.ralnetra.jobhelper.activity;

import android.view.View;

import com.ralnetra.jobhelper.api.FileUtils;
import com.ralnetra.jobhelper.api.ToastUtil;
import com.ralnetra.jobhelper.widget.PopupDialog;

class PhotoClickListener implements View.OnClickListener {
	final UserInfoActivity activity;
	private final PopupDialog dialog;

	PhotoClickListener(UserInfoActivity activity, PopupDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		if (FileUtils.isSdCardMounted()) {
			activity.captureImage();
		} else
			ToastUtil.show(activity.getApplicationContext(),
					"SD card is un_mounted ");
	}
}
