/*
 * Handles a confirm dialog on FriendsActivity: confirm opens UserInfoActivity and then finishes,
 * cancel just finishes, so either button leaves the friends screen.
 */
package com.ralnetra.jobhelper.activity;

import android.content.Intent;

import com.ralnetra.jobhelper.api.DialogHelper;

class FriendsDialogListener implements DialogHelper.DialogActionListener {
	final FriendsActivity activity;
	FriendsDialogListener(FriendsActivity activity){
		this.activity = activity;
	}
	@Override
	public void onConfirm() {
		Intent intent = new Intent(activity, UserInfoActivity.class);
        activity.startActivity(intent);
		activity.finish();
	}

	@Override
	public void onCancel() {
		activity.finish();
	}
}
