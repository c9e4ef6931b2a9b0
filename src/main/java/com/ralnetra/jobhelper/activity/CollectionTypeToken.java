/*
 * Gson type token for ResultListBean<JobBean>; it keeps the generic element type so a list
 * response parses into JobBean items.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.data.JobBean;
import com.ralnetra.jobhelper.data.ResultListBean;
import com.google.gson.reflect.TypeToken;

/**
 * 获取返回体的泛型
 */
class CollectionTypeToken extends TypeToken<ResultListBean<JobBean>> {

	CollectionTypeToken(final MyCollectionActivity activity) {
		this.activity = activity;
	}

	final MyCollectionActivity activity;

}
