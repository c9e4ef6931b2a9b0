/*
 * Logout confirmation callback: confirming logs the user out and then closes the setup screen, and
 * cancelling does nothing.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.api.DialogHelper;

class SetupLogoutCallback implements DialogHelper.DialogActionListener {

    final SetupActivity activity;

    SetupLogoutCallback(SetupActivity setupActivity) {
        activity = setupActivity;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        activity.logout();
        activity.finish();
    }
}
