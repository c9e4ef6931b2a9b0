/*
 * Subclassing TypeToken fixes PushMessageBean as the captured generic type, which Gson reads
 * through getType() to parse that class.
 */
package com.ralnetra.jobhelper.widget;

import com.ralnetra.jobhelper.data.PushMessageBean;
import com.google.gson.reflect.TypeToken;

/**
 * Gson type token for the PushMessageBean in a notification's extra data.
 */
class PushMessageTypeToken extends TypeToken<PushMessageBean> {
	PushMessageTypeToken(PushReceiver pushReceiver) {
	}
}
