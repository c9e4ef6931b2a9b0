/*
 * Receives the outcome of setting push tags and alias. Code 0 logs success and 6002 is passed over
 * silently. Every other code is logged as an error with its value.
 */
package com.ralnetra.jobhelper.activity;

import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class MainTagAliasCallback implements TagAliasCallback {
	final MainActivity outerActivity;

	MainTagAliasCallback(MainActivity activity) {
		super();
		outerActivity = activity;
	}

	@Override
	public void gotResult(int code, String alias, Set<String> tags) {
		switch (code) {
		case 0:
			Log.i("AbstractFragmentActivity", "Set tag and alias success");
			break;
		case 6002:
			break;

		default:
			Log.e("AbstractFragmentActivity", "Failed with errorCode = " + code);
			break;
		}
	}
}
