/*
 * Handles the version-check response. It URL-decodes the body and parses it as a MsgBean holding a
 * VersionInfo. When the status is "0", it asks UpdateChecker.isNewVersion whether the server
 * version is newer and calls the matching listener method. A non-zero status or a null response
 * shows a toast instead.
 */
package com.ralnetra.jobhelper.update;

import android.content.Context;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.api.JsonParser;
import com.ralnetra.jobhelper.api.LogUtil;
import com.ralnetra.jobhelper.api.ToastUtil;
import com.ralnetra.jobhelper.data.MsgBean;
import com.ralnetra.jobhelper.data.VersionInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class VersionResponseCallback extends RequestCallBack<String> {
    /** Owning update checker. */
    final UpdateChecker root;

    /** Context for the callback. */
    private final Context context;

    /**
     * Constructor.
     *
     * @param root The owning update checker
     * @param context The context for the callback
     *
     */
    VersionResponseCallback(final UpdateChecker root, final Context context) {
        this.root = root;
        this.context = context;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LogUtil.log("http onSuccess responseInfo: " + responseInfo);
        if(responseInfo != null){
            String responseStr = responseInfo.result;
            try {
                // URL-decoding also turns any '+' in the body into a space; on
                // UnsupportedEncodingException the undecoded body is kept.
                responseStr  =  URLDecoder.decode(responseStr, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            LogUtil.log("http onSuccess responseStr: " + responseStr);

            MsgBean result = JsonParser.fromJson(responseStr,new VersionTypeToken(this));
            // A null parse result ends the callback silently, with no listener call and no toast.
            if(result != null){
                if(result.getStatus().equals("0")){
                    VersionInfo version = (VersionInfo) result.getResult();
                    // Status "0" with no result calls neither listener method.
                    if(version != null){
                        String appVersion = version.getVersion();
                        int code = version.getCode();
                        boolean isNewVersion = root.isNewVersion(appVersion, code);
                        if(isNewVersion){
                            root.listener.onUpdateAvailable(version);
                        }else{
                            root.listener.onNoUpdate();
                        }
                    }
                }else{
                    // The toast shows the server message with the status code appended; for
                    // example, message "busy" and status "2" give "busy2".
                    ToastUtil.show(context, result.getMessage()+result.getStatus());
                }
            }


        }else{
            ToastUtil.show(context, context.getString(R.string.toast_http_busy));
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {

    }
}
