/*
 * Gson type token for ResultListBean<WhoCheckedBean>, keeping the element type of the records list
 * when a reply is parsed.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.data.ResultListBean;
import com.ralnetra.jobhelper.data.WhoCheckedBean;
import com.google.gson.reflect.TypeToken;

class WhoCheckedListType extends TypeToken<ResultListBean<WhoCheckedBean>> {

	final WhoCheckedActivity activity;

	WhoCheckedListType(WhoCheckedActivity activity) {
		this.activity = activity;
	}

}
