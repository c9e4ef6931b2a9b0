/*
 * Gson type token that keeps MsgBean<JobDetailBean> intact when job details are parsed; the
 * activity is only stored.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.data.JobDetailBean;
import com.ralnetra.jobhelper.data.MsgBean;
import com.google.gson.reflect.TypeToken;

class JobDetailTypeToken extends TypeToken<MsgBean<JobDetailBean>> {
	final JobDetailActivity outerActivity;

	JobDetailTypeToken(JobDetailActivity activity) {
		super();
		outerActivity = activity;
	}
}
