/*
 * Gson type token that captures MsgBean<CompJobs>, so the generic type survives erasure when a
 * response body is parsed.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.data.CompJobs;
import com.ralnetra.jobhelper.data.MsgBean;
import com.google.gson.reflect.TypeToken;

class CompJobsTypeToken extends TypeToken<MsgBean<CompJobs>> {

    final SearchResultActivity activity;

    CompJobsTypeToken(SearchResultActivity searchResultActivity) {
        activity = searchResultActivity;
    }
}
