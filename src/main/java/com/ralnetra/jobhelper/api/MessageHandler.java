/*
 * Runs a screen's MessageCallback steps for each message that MessageHelper forwards to it.
 */
package com.ralnetra.jobhelper.api;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A screen's handler on the main thread. Each message goes through the screen's MessageCallback
 * steps.
 */
public class MessageHandler extends Handler {

    private MessageCallback callback;

    public MessageHandler(MessageCallback callback) {
        // Bound to the main looper, so the steps run on the UI thread whichever thread sent the
        // message.
        super(Looper.getMainLooper());
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        callback.onMessageReceived(msg);
        // Only preHandleMessage's result is checked. Returning true skips the middle two steps,
        // and every other return value is ignored.
        if (!callback.preHandleMessage(msg)) {
            callback.handleUiMessage(msg);
            callback.handleMessage(msg);
        }
        callback.postHandleMessage(msg);
    }
}
