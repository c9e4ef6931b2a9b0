/*
 * Holds the generic type MsgBean<DeliverDetailBean> in a Gson TypeToken, so
 * DeliverDetailActivity's JSON reply parses into a typed detail bean.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.data.DeliverDetailBean;
import com.ralnetra.jobhelper.data.MsgBean;
import com.google.gson.reflect.TypeToken;

class DeliverDetailToken extends TypeToken<MsgBean<DeliverDetailBean>> {
	final DeliverDetailActivity activity;
	DeliverDetailToken(DeliverDetailActivity activity){
		this.activity = activity;
	}
}
