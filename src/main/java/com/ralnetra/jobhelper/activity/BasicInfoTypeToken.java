/*
 * Gson type token for MsgBean<BasicInfoBean>; as a subclass it keeps the generic payload type, so
 * a basic-info response parses with its type intact.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.data.BasicInfoBean;
import com.ralnetra.jobhelper.data.MsgBean;
import com.google.gson.reflect.TypeToken;

class BasicInfoTypeToken extends TypeToken<MsgBean<BasicInfoBean>>{

	BasicInfoTypeToken(final ResumeBasicInfoActivity activity) {
		this.activity = activity;
	}

	final ResumeBasicInfoActivity activity;

}
