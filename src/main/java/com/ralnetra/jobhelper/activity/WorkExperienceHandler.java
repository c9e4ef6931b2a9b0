/*
 * Handler that only logs arg1 for message 105 and ignores every other message; it changes no
 * activity state.
 */
package com.ralnetra.jobhelper.activity;

import android.os.Handler;
import android.os.Message;

import com.ralnetra.jobhelper.api.LogUtil;

class WorkExperienceHandler extends Handler {
	
	final WorkExperienceActivity activity;

	WorkExperienceHandler(WorkExperienceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 105:
			LogUtil.log("exp =================== " + msg.arg1);
			break;
		}
	}
}
