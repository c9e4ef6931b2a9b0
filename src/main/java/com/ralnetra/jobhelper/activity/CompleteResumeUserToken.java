/*
 * Captures MsgBean<User> as a Gson TypeToken, so the user JSON read by CompleteResumeActivity
 * parses into a typed User result.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.data.MsgBean;
import com.ralnetra.jobhelper.data.User;
import com.google.gson.reflect.TypeToken;

class CompleteResumeUserToken extends TypeToken<MsgBean<User>>{
	final CompleteResumeActivity activity;
	CompleteResumeUserToken(CompleteResumeActivity activity){
		this.activity = activity;
	}
}
