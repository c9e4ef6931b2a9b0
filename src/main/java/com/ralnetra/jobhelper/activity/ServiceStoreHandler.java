/*
 * Receives message 109 from the store list. It saves the enterprise id from arg1 and the flag from
 * arg2 on the activity, then calls entrust.
 */
package com.ralnetra.jobhelper.activity;

import android.os.Handler;
import android.os.Message;

class ServiceStoreHandler extends Handler {

    final ServiceStoreActivity activity;

    ServiceStoreHandler(ServiceStoreActivity serviceStoreActivity) {
        activity = serviceStoreActivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
        case 109:
            // Nothing is stored or sent unless checkLogin returns true.
            if (activity.checkLogin()) {
                activity.enterpriseId = message.arg1;
                activity.entrustFlag = message.arg2;
                activity.entrust(message.arg1, message.arg2);
            }
            break;
        default:
            break;
        }
    }
}
