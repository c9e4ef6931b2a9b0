/*
 * Gson type token for MsgBean<PersonalIntroduceBean>; as a subclass it keeps the generic payload
 * type so an introduction response parses correctly.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.data.MsgBean;
import com.ralnetra.jobhelper.data.PersonalIntroduceBean;
import com.google.gson.reflect.TypeToken;

class IntroduceTypeToken extends TypeToken<MsgBean<PersonalIntroduceBean>> {

	IntroduceTypeToken(final PersonalityActivity activity) {
		this.activity = activity;
	}

	final PersonalityActivity activity;

}
