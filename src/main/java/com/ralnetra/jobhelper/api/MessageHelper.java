/*
 * Fans out app messages. Screens register their MessageHandler, and registering installs BROADCAST
 * as HandlerHolder's callback, which copies each message to every handler in the list.
 */
package com.ralnetra.jobhelper.api;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers screen handlers for the app messages. Every message given to HandlerHolder's callback
 * is posted, as a copy, to every registered handler, so all live screens receive it.
 */
public class MessageHelper {

    /**
     * Static, so all MessageHelper instances share one list. A handler added twice receives each
     * message twice.
     */
    private static final List<MessageHandler> HANDLERS = new ArrayList<MessageHandler>();

    private static final Handler.Callback BROADCAST = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            for (MessageHandler handler : HANDLERS) {
                // Message.obtain(msg) makes a fresh copy for each handler, because a single
                // Message can sit in only one queue at a time.
                handler.sendMessage(Message.obtain(msg));
            }
            return true;
        }
    };

    public void register(MessageHandler handler) {
        HANDLERS.add(handler);
        HandlerHolder.getInstance().setCallback(BROADCAST);
    }

    public void unregister(MessageHandler handler) {
        // The holder keeps BROADCAST after the last handler leaves, so later messages reach no
        // one.
        HANDLERS.remove(handler);
    }
}
