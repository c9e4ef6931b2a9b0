/*
 * Captures ResultListBean<FriendsBean> in a Gson TypeToken, so the friends list JSON parses with
 * typed elements.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.data.FriendsBean;
import com.ralnetra.jobhelper.data.ResultListBean;
import com.google.gson.reflect.TypeToken;

class FriendsListToken extends TypeToken<ResultListBean<FriendsBean>> {
	final FriendsActivity activity;
	FriendsListToken(FriendsActivity activity){
		this.activity = activity;
	}
}
