/*
 * Gson type token for ResultListBean<JobMessageBean>; it keeps the generic element type so a
 * message list response parses into JobMessageBean items.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.data.JobMessageBean;
import com.ralnetra.jobhelper.data.ResultListBean;
import com.google.gson.reflect.TypeToken;

/**
 * 获取返回体的泛型
 */
class MessageListTypeToken extends TypeToken<ResultListBean<JobMessageBean>> {

	MessageListTypeToken(final MyMessageActivity activity) {
		this.activity = activity;
	}

	final MyMessageActivity activity;

}
