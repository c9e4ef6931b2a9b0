/*
 * Gson type token that captures MsgBean<User> for parsing user responses on the search screen.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.data.MsgBean;
import com.ralnetra.jobhelper.data.User;
import com.google.gson.reflect.TypeToken;

class SearchUserTypeToken extends TypeToken<MsgBean<User>> {

	final SearchActivity activity;

	SearchUserTypeToken(SearchActivity searchActivity) {
		activity = searchActivity;
	}
}
