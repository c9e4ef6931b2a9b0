/*
 * Gson type token that captures HashMap<String, Integer>, the shape of the SMS code check
 * response.
 */
package com.ralnetra.jobhelper.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class VerifyCodeResultToken extends TypeToken<HashMap<String, Integer>> {
	final SmsCodeActivity activity;

	VerifyCodeResultToken(SmsCodeActivity smsCodeActivity) {
		activity = smsCodeActivity;
	}
}
