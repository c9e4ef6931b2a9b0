/*
 * Gson type token for MsgBean<UserDetailBean>, so user detail replies keep their generic type when
 * parsed.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.data.MsgBean;
import com.ralnetra.jobhelper.data.UserDetailBean;
import com.google.gson.reflect.TypeToken;

class UserDetailMsgType extends TypeToken<MsgBean<UserDetailBean>> {

	final UserInfoActivity activity;

	UserDetailMsgType(UserInfoActivity activity) {
		this.activity = activity;
	}

}
