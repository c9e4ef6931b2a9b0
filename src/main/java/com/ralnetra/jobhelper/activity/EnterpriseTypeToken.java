/*
 * Gson type token that preserves MsgBean<EnterpriseBean> past type erasure when parsing; the held
 * activity is not read in this class.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.data.EnterpriseBean;
import com.ralnetra.jobhelper.data.MsgBean;
import com.google.gson.reflect.TypeToken;

class EnterpriseTypeToken extends TypeToken<MsgBean<EnterpriseBean>> {
	final JobDetailActivity outerActivity;

	EnterpriseTypeToken(JobDetailActivity activity) {
		super();
		outerActivity = activity;
	}
}
