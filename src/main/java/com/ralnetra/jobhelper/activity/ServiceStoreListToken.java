/*
 * Gson type token that captures ResultListBean<ServiceStoreBean>, so a store list response parses
 * into typed beans.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.data.ResultListBean;
import com.ralnetra.jobhelper.data.ServiceStoreBean;
import com.google.gson.reflect.TypeToken;

class ServiceStoreListToken extends TypeToken<ResultListBean<ServiceStoreBean>> {

	final ServiceStoreActivity activity;

	ServiceStoreListToken(ServiceStoreActivity serviceStoreActivity) {
		activity = serviceStoreActivity;
	}
}
