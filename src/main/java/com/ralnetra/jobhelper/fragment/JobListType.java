/*
 * Subclasses Gson's TypeToken so the full generic type ResultListBean<JobBean> stays available at
 * runtime for parsing the job-list response.
 */
package com.ralnetra.jobhelper.fragment;

import com.ralnetra.jobhelper.data.JobBean;
import com.ralnetra.jobhelper.data.ResultListBean;
import com.google.gson.reflect.TypeToken;

class JobListType extends TypeToken<ResultListBean<JobBean>>
{
	final JobListFragment fragment;
	
	JobListType(JobListFragment fragment)
	{
		this.fragment=fragment;
	}

}
