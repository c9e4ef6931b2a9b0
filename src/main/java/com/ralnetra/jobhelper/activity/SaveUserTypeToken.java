/*
 * Gson type token that captures MsgBean<User>, so the nested generic type is available at runtime.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.data.MsgBean;
import com.ralnetra.jobhelper.data.User;
import com.google.gson.reflect.TypeToken;

class SaveUserTypeToken extends TypeToken<MsgBean<User>> {
	final SaveActivity activity;

	SaveUserTypeToken(SaveActivity saveActivity) {
		activity = saveActivity;
	}
}
