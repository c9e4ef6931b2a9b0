/*
 * Gson type token for MsgBean<WorkStatusBean>, so work status replies parse with their generic
 * type intact.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.data.MsgBean;
import com.ralnetra.jobhelper.data.WorkStatusBean;
import com.google.gson.reflect.TypeToken;

class WorkStatusMsgType extends TypeToken<MsgBean<WorkStatusBean>> {

	final WorkStatusActivity activity;

	WorkStatusMsgType(WorkStatusActivity activity) {
		this.activity = activity;
	}

}
