/*
 * Gson type token that captures MsgBean<User> for parsing user responses on the setup screen.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.data.MsgBean;
import com.ralnetra.jobhelper.data.User;
import com.google.gson.reflect.TypeToken;

class SetupUserTypeToken extends TypeToken<MsgBean<User>> {

    final SetupActivity activity;

    SetupUserTypeToken(SetupActivity setupActivity) {
        activity = setupActivity;
    }
}
