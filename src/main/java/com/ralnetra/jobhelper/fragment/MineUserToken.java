/*
 * Gson TypeToken that captures MsgBean<User>, letting MineFragment parse its user-info reply with
 * a typed result.
 */
package com.ralnetra.jobhelper.fragment;

import com.ralnetra.jobhelper.data.MsgBean;
import com.ralnetra.jobhelper.data.User;
import com.google.gson.reflect.TypeToken;

class MineUserToken extends TypeToken<MsgBean<User>> {
	final MineFragment fragment;
	MineUserToken(MineFragment fragment){
		this.fragment = fragment;
	}
}
