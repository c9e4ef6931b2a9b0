/*
 * Gson type token for ResultListBean<JobBean>, used to parse a job list response for MapActivity.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.data.JobBean;
import com.ralnetra.jobhelper.data.ResultListBean;
import com.google.gson.reflect.TypeToken;

class JobListTypeToken extends TypeToken<ResultListBean<JobBean>>{

	JobListTypeToken(final MapActivity activity) {
		this.activity = activity;
	}

	final MapActivity activity;

}
