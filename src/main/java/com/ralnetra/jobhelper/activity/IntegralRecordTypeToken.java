/*
 * Gson type token for MsgBean<RecodeListBean>, keeping the generic type when points records are
 * parsed; the activity field is only stored.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.data.MsgBean;
import com.ralnetra.jobhelper.data.RecodeListBean;
import com.google.gson.reflect.TypeToken;

class IntegralRecordTypeToken extends TypeToken<MsgBean<RecodeListBean>> {
	final IntegralActivity outerActivity;

	IntegralRecordTypeToken(IntegralActivity activity) {
		super();
		outerActivity = activity;
	}
}
