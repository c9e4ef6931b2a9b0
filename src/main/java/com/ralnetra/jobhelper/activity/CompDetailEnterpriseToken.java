/*
 * Subclasses Gson's TypeToken to capture the generic type MsgBean<EnterpriseBean>, so a JSON reply
 * can be parsed into a typed result despite erasure.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.data.EnterpriseBean;
import com.ralnetra.jobhelper.data.MsgBean;
import com.google.gson.reflect.TypeToken;

class CompDetailEnterpriseToken extends TypeToken<MsgBean<EnterpriseBean>> {
	final CompDetailActivity activity;
	CompDetailEnterpriseToken(CompDetailActivity activity){
		this.activity = activity;
	}
}
