/*
 * One shared holder for the callback that fans app messages out to screens. The callback stays
 * null until MessageHelper.register runs, so getCallback can return null before any screen
 * registers.
 */
package com.ralnetra.jobhelper.api;

import android.os.Handler;

/**
 * Holds the process-wide callback that delivers app messages (toasts, refresh, share and login
 * results) to the registered screens. MessageHelper sets it.
 */
public class HandlerHolder {

    private static final HandlerHolder INSTANCE = new HandlerHolder();

    private Handler.Callback callback;

    public static HandlerHolder getInstance() {
        return INSTANCE;
    }

    public Handler.Callback getCallback() {
        return callback;
    }

    public void setCallback(Handler.Callback callback) {
        this.callback = callback;
    }
}
