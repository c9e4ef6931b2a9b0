/*
 * Subclasses Gson's TypeToken so the generic type ResultListBean<SlideAdBean> stays available at
 * runtime when the banner response is parsed.
 */
package com.ralnetra.jobhelper.fragment;

import com.ralnetra.jobhelper.data.ResultListBean;
import com.ralnetra.jobhelper.data.SlideAdBean;
import com.google.gson.reflect.TypeToken;

class SlideAdListType extends TypeToken<ResultListBean<SlideAdBean>>
{
	final JobListFragment fragment;
	
	SlideAdListType(JobListFragment fragment)
	{
		this.fragment=fragment;
	}

}
