/*
 * Gson type token that keeps the full generic type MsgBean<User> for JSON parsing; the stored
 * activity is not read here.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.data.MsgBean;
import com.ralnetra.jobhelper.data.User;
import com.google.gson.reflect.TypeToken;

class AboutUserTypeToken extends TypeToken<MsgBean<User>> {
    final AboutActivity outerActivity;

    AboutUserTypeToken(AboutActivity activity) {
        super();
        outerActivity = activity;
    }
}
