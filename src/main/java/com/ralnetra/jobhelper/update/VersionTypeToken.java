/*
 * Captures the generic type MsgBean<VersionInfo> by subclassing, so Gson can build that
 * parameterised type from JSON; the callback field is only stored.
 */
package com.ralnetra.jobhelper.update;

import com.ralnetra.jobhelper.data.MsgBean;
import com.ralnetra.jobhelper.data.VersionInfo;
import com.google.gson.reflect.TypeToken;

class VersionTypeToken extends TypeToken<MsgBean<VersionInfo>> {
    /**
     * Owning callback.
     */
    final VersionResponseCallback callback;

    /**
     * Constructor.
     *
     * @param callback Callback
     */
    VersionTypeToken(VersionResponseCallback callback) {
        super();
        this.callback = callback;
    }
}
