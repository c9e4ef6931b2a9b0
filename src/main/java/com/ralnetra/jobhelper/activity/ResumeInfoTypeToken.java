/*
 * Gson type token for MsgBean<PersonalInfoBean>; as a subclass it keeps the generic payload type
 * so a resume info response parses correctly.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.data.MsgBean;
import com.ralnetra.jobhelper.data.PersonalInfoBean;
import com.google.gson.reflect.TypeToken;

/**
 * 获取返回体的泛型
 */
class ResumeInfoTypeToken extends TypeToken<MsgBean<PersonalInfoBean>>{

	ResumeInfoTypeToken(final MyResumeActivity activity) {
		this.activity = activity;
	}

	final MyResumeActivity activity;

}
