/*
 * Gson type token for MsgBean<Share>, used by ShareActivity to parse the share info reply.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.data.MsgBean;
import com.ralnetra.jobhelper.data.Share;
import com.google.gson.reflect.TypeToken;

class ShareMsgType extends TypeToken<MsgBean<Share>> {

	final ShareActivity activity;

	ShareMsgType(ShareActivity activity) {
		this.activity = activity;
	}

}
