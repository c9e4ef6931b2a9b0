/*
 * Gson type token for MsgBean<User>, used to parse a wallet screen response into a User payload.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.data.MsgBean;
import com.ralnetra.jobhelper.data.User;
import com.google.gson.reflect.TypeToken;

class WalletUserTypeToken extends TypeToken<MsgBean<User>>{

	WalletUserTypeToken(final MyWalletActivity activity) {
		this.activity = activity;
	}

	final MyWalletActivity activity;

}
