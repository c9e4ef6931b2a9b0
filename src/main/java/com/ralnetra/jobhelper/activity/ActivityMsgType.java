/*
 * Gson type token that keeps the generic type MsgBean<ActivityBean> at run time, so JSON replies
 * can be parsed into it.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.data.ActivityBean;
import com.ralnetra.jobhelper.data.MsgBean;
import com.google.gson.reflect.TypeToken;

class ActivityMsgType extends TypeToken<MsgBean<ActivityBean>> {

	final WebviewActivity activity;

	ActivityMsgType(WebviewActivity activity) {
		this.activity = activity;
	}

}
