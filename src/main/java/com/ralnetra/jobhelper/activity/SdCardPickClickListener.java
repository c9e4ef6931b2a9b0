/*
 * Tap handler that closes the dialog and then calls openCamera only when FileUtils reports an SD
 * card. Without one, it shows a toast instead.
 */
package com.ralnetra.jobhelper.activity;

import android.view.View;

import com.ralnetra.jobhelper.api.FileUtils;
import com.ralnetra.jobhelper.api.ToastUtil;
import com.ralnetra.jobhelper.widget.PopupDialog;

class SdCardPickClickListener implements View.OnClickListener {

	SdCardPickClickListener(final ResumeBasicInfoActivity activity, final PopupDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
    public void onClick(final View v) {
    	dialog.close();
    	// The dialog is closed before the check, so it is gone in both branches.
    	final boolean canUseSD = FileUtils.hasSdCard();
    	if (!canUseSD) {
			ToastUtil.show(activity.getApplicationContext(), "SD card is un_mounted ");
		} else {
			activity.openCamera();
		}
    }

	final ResumeBasicInfoActivity activity;
	private final PopupDialog dialog;

}
