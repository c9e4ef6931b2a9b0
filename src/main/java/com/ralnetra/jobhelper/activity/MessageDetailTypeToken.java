/*
 * Gson type token for MsgBean<MessageDetailBean>; as a subclass it keeps the generic payload type
 * so a message detail response parses correctly.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.data.MessageDetailBean;
import com.ralnetra.jobhelper.data.MsgBean;
import com.google.gson.reflect.TypeToken;

class MessageDetailTypeToken extends TypeToken<MsgBean<MessageDetailBean>> {

	MessageDetailTypeToken(final MessageDetailActivity activity) {
		this.activity = activity;
	}

	final MessageDetailActivity activity;

}
