/*
 * Lets a screen split its handling of a message into steps that MessageHandler calls on the main
 * thread.
 */
package com.ralnetra.jobhelper.api;

import android.os.Handler;
import android.os.Message;

/**
 * What a screen does with an app message, in MessageHandler's order: onMessageReceived, then,
 * unless preHandleMessage consumes it, handleUiMessage and handleMessage, then postHandleMessage.
 */
public interface MessageCallback extends Handler.Callback {

    void onMessageReceived(Message msg);

    boolean preHandleMessage(Message msg);

    boolean handleUiMessage(Message msg);

    boolean postHandleMessage(Message msg);

    /**
     * Returns false by default, so implementers need not override the inherited Handler.Callback
     * method.
     */
    @Override
    default boolean handleMessage(Message msg) {
        return false;
    }
}
