/*
 * Dialog actions for the user info screen: confirm commits the entered info, cancel finishes the
 * activity without committing.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.api.DialogHelper;

class UserInfoDialogListener implements DialogHelper.DialogActionListener {
	final UserInfoActivity activity;

	UserInfoDialogListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.commitUserInfo();
	}

	@Override
	public void onCancel() {
		activity.finish();
	}
}
