/*
 * Gson type token for MsgBean<CommonMessageBean>; as a subclass it keeps the generic payload type
 * past erasure during parsing.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.data.CommonMessageBean;
import com.ralnetra.jobhelper.data.MsgBean;
import com.google.gson.reflect.TypeToken;

class CommonMessageTypeToken extends TypeToken<MsgBean<CommonMessageBean>>{

	CommonMessageTypeToken(final MessageDetailActivity activity) {
		this.activity = activity;
	}

	final MessageDetailActivity activity;

}
