/*
 * Click handler that dismisses the given popup dialog on the user info screen and does nothing
 * else.
 */
package com.ralnetra.jobhelper.activity;

import android.view.View;

import com.ralnetra.jobhelper.widget.PopupDialog;

class CloseDialogClickListener implements View.OnClickListener {
	final UserInfoActivity activity;
	private final PopupDialog dialog;

	CloseDialogClickListener(UserInfoActivity activity, PopupDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		this.dialog.dismiss();
	}
}
