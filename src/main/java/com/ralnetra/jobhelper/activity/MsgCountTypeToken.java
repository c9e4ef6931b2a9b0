/*
 * Gson type token for MsgBean<MsgCountBean>; as a subclass it keeps the generic payload type when
 * MainActivity parses a message count response.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.data.MsgBean;
import com.ralnetra.jobhelper.data.MsgCountBean;
import com.google.gson.reflect.TypeToken;

/**
 * 获取消息总数消息体
 */
class MsgCountTypeToken extends TypeToken<MsgBean<MsgCountBean>> {

    MsgCountTypeToken(final MainActivity activity) {
        this.activity = activity;
    }

    final MainActivity activity;

}
