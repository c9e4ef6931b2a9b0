/*
 * Gson type token for ResultListBean<WorkExperienceBean>, so a work experience list reply parses
 * with its element type kept.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.data.ResultListBean;
import com.ralnetra.jobhelper.data.WorkExperienceBean;
import com.google.gson.reflect.TypeToken;

class WorkExperienceListType extends TypeToken<ResultListBean<WorkExperienceBean>> {

	final WorkExperienceActivity activity;

	WorkExperienceListType(WorkExperienceActivity activity) {
		this.activity = activity;
	}

}
