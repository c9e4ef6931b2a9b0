/*
 * Gson type token that captures List<JobSearchCondition>, so a JSON array can be read back as
 * typed conditions.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.data.JobSearchCondition;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class SearchConditionListToken extends TypeToken<List<JobSearchCondition>> {

	final SearchActivity activity;

	SearchConditionListToken(SearchActivity searchActivity) {
		activity = searchActivity;
	}
}
