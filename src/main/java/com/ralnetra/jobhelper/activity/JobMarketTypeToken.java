/*
 * Gson type token that keeps ResultListBean<JobMarketBean> for parsing job market lists; the
 * activity field is unused.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.data.JobMarketBean;
import com.ralnetra.jobhelper.data.ResultListBean;
import com.google.gson.reflect.TypeToken;

class JobMarketTypeToken extends TypeToken<ResultListBean<JobMarketBean>> {
	final JobMarketActivity outerActivity;

	JobMarketTypeToken(JobMarketActivity activity) {
		super();
		outerActivity = activity;
	}
}
