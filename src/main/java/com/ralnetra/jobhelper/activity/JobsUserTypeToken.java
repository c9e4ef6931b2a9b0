/*
 * Gson type token that keeps MsgBean<User> when parsing user data; the activity is held but not
 * read.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.data.MsgBean;
import com.ralnetra.jobhelper.data.User;
import com.google.gson.reflect.TypeToken;

class JobsUserTypeToken extends TypeToken<MsgBean<User>> {
	final JobsActivity2 outerActivity;

	JobsUserTypeToken(JobsActivity2 activity) {
		super();
		outerActivity = activity;
	}
}
