/*
 * Checks for a newer app version. checkUpdate sends a request through JobApi with a
 * VersionResponseCallback, which passes the server's version string to isNewVersion; isNewVersion
 * compares it with getLocalVersion. The result goes to the UpdateListener given to the constructor
 * as either onNoUpdate or onUpdateAvailable. showUpdateDialog asks for confirmation, and on
 * confirm UpdateConfirmListener starts UpdateService with the download URL.
 */
package com.ralnetra.jobhelper.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.util.Log;

import com.ralnetra.jobhelper.api.DialogHelper;
import com.ralnetra.jobhelper.api.JobApi;
import com.ralnetra.jobhelper.api.LogUtil;
import com.ralnetra.jobhelper.data.VersionInfo;

public class UpdateChecker {
    /**
     * Both fields are package-private so that UpdateConfirmListener can start the service from
     * context and VersionResponseCallback can call listener.
     */
    Context context;
    UpdateListener listener;

    public UpdateChecker(Context context, UpdateListener listener) {
        this.context = context;
        this.listener = listener;
    }


    // ====================获取版本===========================
    /**
     * 判断应用版本号手机
     * 访问后台服务，获取应用程序版本号
     *
     * @param context
     */
    public void checkUpdate(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            LogUtil.log("getVersion mContext.getPackageManager():" + context);
            pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        String channelName = "chanel_official";
        LogUtil.log("channelName:" + channelName);

        // This method returns nothing useful; the callback reads the response and calls
        // isNewVersion and the listener itself.
        new JobApi(context).checkUpdate(1, new VersionResponseCallback(this, context));

    }


    /**
     * 是否是最新版本
     *
     * @param versionCodeNew 服务器获取APP最新的版本号码
     * @param codeNew
     * @return
     */
    public boolean isNewVersion(String versionCodeNew, int codeNew) {
        boolean isNew = false;

        String versionCodeCur = getLocalVersion();

        Log.i("", "checkUpdateSoftware  newCode = "+versionCodeNew+" versionCodeCur = "+versionCodeCur);
        // Compares the server version with getLocalVersion() number by number, a missing part
        // counting as 0, so "1.10" is newer than "1.9.1". codeNew is not consulted.
        String[] partsNew = versionCodeNew.split("\\.");
        String[] partsCur = versionCodeCur.split("\\.");
        int compareCode = 0;
        for (int i = 0; compareCode == 0 && i < Math.max(partsNew.length, partsCur.length); i++) {
            compareCode = (i < partsNew.length ? Integer.parseInt(partsNew[i]) : 0)
                    - (i < partsCur.length ? Integer.parseInt(partsCur[i]) : 0);
        }
        Log.i("", "checkUpdateSoftware  compareCode = "+compareCode);

		// Only a strictly greater server version counts as new, so equal versions give compareCode
		// 0 and false.
		if (compareCode > 0) {
			isNew = true;
		} else {
			isNew = false;
		}

		return isNew;
	}

    public String getLocalVersion() {
        //本地版本号名
        String versionCode = null;
        PackageManager pm = context.getPackageManager();
        PackageInfo info;

        try {
            String packageName = context.getPackageName();
            info = pm.getPackageInfo(packageName, 0);
            // Joins the version name and the version code, so name "1.2" with code 5 gives
            // "1.2.5". A server version "1.3.0" then compares 1-1=0, then 3-2=1, and counts as
            // newer.
            versionCode = info.versionName+"."+info.versionCode;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }

        // Stays null when the package lookup throws.
        return versionCode;

    }


    public void showUpdateDialog(final String url, final String info) {
        DialogHelper.showUpdateDialog(context, "发现新版本，确认更新", new UpdateConfirmListener(this, url));
    }



    //===============回调===========================

    /**
     * 检测版本接口回调
     *
     */
    public interface UpdateListener {

        public void onNoUpdate();

        public void onUpdateAvailable(VersionInfo versionInfo);

    }
}
