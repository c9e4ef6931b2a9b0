/*
 * Gson type token for MsgBean<HotSearchBean>, letting the city chooser parse hot-search replies
 * with their generic type intact.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.data.HotSearchBean;
import com.ralnetra.jobhelper.data.MsgBean;
import com.google.gson.reflect.TypeToken;

class HotSearchMsgType extends TypeToken<MsgBean<HotSearchBean>> {

	final CityChooserActivity activity;

	HotSearchMsgType(CityChooserActivity activity) {
		this.activity = activity;
	}

}
