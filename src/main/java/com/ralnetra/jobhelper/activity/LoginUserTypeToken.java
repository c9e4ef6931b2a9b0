/*
 * Gson type token for MsgBean<User> in the login flow; the stored activity is not read.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.data.MsgBean;
import com.ralnetra.jobhelper.data.User;
import com.google.gson.reflect.TypeToken;

class LoginUserTypeToken extends TypeToken<MsgBean<User>> {

	final LoginActivity outerActivity;

	LoginUserTypeToken(LoginActivity activity) {
		super();
		outerActivity = activity;
	}
}
