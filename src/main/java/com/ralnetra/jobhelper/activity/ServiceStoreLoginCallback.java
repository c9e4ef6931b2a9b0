/*
 * Login prompt callback for the service store screen: confirming opens LoginActivity, and
 * cancelling leaves the screen as it is.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.api.DialogHelper;

class ServiceStoreLoginCallback implements DialogHelper.DialogActionListener {

    final ServiceStoreActivity activity;

    ServiceStoreLoginCallback(ServiceStoreActivity serviceStoreActivity) {
        activity = serviceStoreActivity;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        activity.startActivityTo(activity, LoginActivity.class);
    }
}
