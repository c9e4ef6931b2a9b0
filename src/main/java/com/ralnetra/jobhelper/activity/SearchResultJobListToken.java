/*
 * A named TypeToken subclass, so Gson can read the full generic type from its superclass at run
 * time, which erasure would lose with a plain class literal.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.data.JobBean;
import com.ralnetra.jobhelper.data.ResultListBean;
import com.google.gson.reflect.TypeToken;

/**
 * Gson type token capturing ResultListBean<JobBean> for the job list result.
 */
class SearchResultJobListToken extends TypeToken<ResultListBean<JobBean>> {

    final SearchResultActivity activity;

    SearchResultJobListToken(SearchResultActivity searchResultActivity) {
        activity = searchResultActivity;
    }
}
