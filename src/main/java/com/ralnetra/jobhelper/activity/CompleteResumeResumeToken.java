/*
 * Gson TypeToken subclass that keeps the full generic type MsgBean<ResumeCompletePerBean>, letting
 * CompleteResumeActivity's JSON reply be deserialized with a typed result.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.data.MsgBean;
import com.ralnetra.jobhelper.data.ResumeCompletePerBean;
import com.google.gson.reflect.TypeToken;

class CompleteResumeResumeToken extends TypeToken<MsgBean<ResumeCompletePerBean>>{
	final CompleteResumeActivity activity;
	CompleteResumeResumeToken(CompleteResumeActivity activity){
		this.activity = activity;
	}
}
