/*
 * Dialog listener for MainActivity. Confirm opens LoginActivity through startActivityTo, and
 * cancel takes no further action.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.api.DialogHelper;

class LoginRedirectCallback implements DialogHelper.DialogActionListener {

	LoginRedirectCallback(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onConfirm() {
		activity.startActivityTo(activity, LoginActivity.class);
    }

    @Override
    public void onCancel() {
    }

	final MainActivity activity;

}
