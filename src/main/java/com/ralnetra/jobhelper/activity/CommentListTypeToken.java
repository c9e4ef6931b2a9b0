/*
 * Gson type token carrying ResultListBean<CommentBean>, so parsed comment lists keep their element
 * type; the activity field is unused here.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.data.CommentBean;
import com.ralnetra.jobhelper.data.ResultListBean;
import com.google.gson.reflect.TypeToken;

class CommentListTypeToken extends TypeToken<ResultListBean<CommentBean>> {
	final JobDetailActivity outerActivity;

	CommentListTypeToken(JobDetailActivity activity) {
		super();
		outerActivity = activity;
	}
}
