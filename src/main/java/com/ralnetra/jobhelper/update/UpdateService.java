/*
 * Downloads an update APK in the background and reports progress and the outcome through one
 * status-bar notification. onStartCommand reads the URL, prepares the target file, posts the first
 * notification and starts DownloadTask on a new thread. The task writes the file, updates the
 * progress, checks that the APK has this app's package name and signing certificates, and sends
 * one message to UpdateHandler. The handler finishes the notification, opens the installer and
 * stops the service. The worker thread and the handler share downloadFile, notification,
 * notificationManager and pendingIntent through this instance.
 */
package com.ralnetra.jobhelper.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.api.FileUtils;
import com.ralnetra.jobhelper.api.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

public class UpdateService extends Service {
    /** 下载完成. */
    public static final int MSG_DOWNLOAD_DONE = 0;

    /** 下载出错. */
    public static final int MSG_DOWNLOAD_FAILED = 1;

    private Context context = this;

    private String downloadUrl = "";

    NotificationManager notificationManager = null; // 状态栏通知

    Notification notification = null; // 通知

    PendingIntent pendingIntent = null; // 点击通知时触发的intent

    File downloadFile;


    /**
     * Obtained once per start and sent by DownloadTask when the download ends; while it is
     * non-null, further starts are ignored.
     */
    private Message downloadMessage;

    // 接受从下载任务发过来的消息
    private Handler handler = new UpdateHandler(this);

    // 安装下载后的apk文件
    final void installApk(Uri uri) {
        // 通过Intent安装APK文件
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Needed because the activity is started from a service context, not from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A start with no intent (as on a restart) or with no "url" extra starts nothing and just
        // returns the default start mode. So does a start while this service's download runs:
        // the download shares one file and one message, and the service stops when it ends.
        if (null != intent && intent.hasExtra("url") && downloadMessage == null) {
            downloadUrl = intent.getStringExtra("url");
            LogUtil.print("下载链接：" + downloadUrl);
            // Set before the worker thread starts, because DownloadTask writes its what field and
            // sends it.
            downloadMessage = handler.obtainMessage();

            downloadFile = prepareDownloadFile();

            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notification = new Notification();

            // 点击状态栏的通知时的响应动作
            pendingIntent = PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);

            notification.icon = R.drawable.ic_launcher; // 通知的图标
            notification.tickerText = "开始下载";

            // DownloadTask and UpdateHandler update the progress text and bar in this layout by
            // their ids.
            notification.contentView = new RemoteViews(getPackageName(), R.layout.view_notice_updata);
            notification.contentIntent = pendingIntent;
            notificationManager.notify(MSG_DOWNLOAD_DONE, notification);

            new Thread(new DownloadTask()).start(); // 启动下载任务
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    // 准备apk文件，已存在则先删除
    private File prepareDownloadFile(){
        // The name comes from the app_name string, so each download uses the same path.
        String appName =  getString(R.string.app_name);
        String fileName = appName + ".apk";

        String sdPath = FileUtils.getDirPath(context, "download");
        File apkFile = new File(sdPath + File.separator + fileName);
        // Removes any APK left from an earlier download before the new one is written.
        if (apkFile.exists()){
            apkFile.delete();
        }
        return apkFile;
    }

    // 校验apk的包名和签名与当前应用一致
    private boolean hasAppSignature(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // An archive that cannot be parsed, one without signatures, or one for another package
        // fails before the installed app is looked up.
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // Compares the signatures as sets, so order does not matter: installed {A, B} and
            // archive {B, A} match, while {A} against {A, B} does not.
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    // 下载任务，在onStartCommand中启动
    public class DownloadTask implements Runnable {
        /**
         * If the download yields zero bytes, it is reported as failed.
         */
        public void run() {
            // Starts as success; each failure path below overwrites it before the message is sent.
            downloadMessage.what = MSG_DOWNLOAD_DONE;
            try {
                long downloadSize = download(downloadUrl, downloadFile);
                if (downloadSize > 0) {
                    // A mismatched APK is deleted, so the installer is never offered a file from
                    // another signer or package.
                    if (!hasAppSignature(downloadFile)) {
                        downloadFile.delete();
                        downloadMessage.what = MSG_DOWNLOAD_FAILED;
                    }
                    handler.sendMessage(downloadMessage);
                } else {
                    downloadMessage.what = MSG_DOWNLOAD_FAILED;
                    handler.sendMessage(downloadMessage);
                }
            } catch (Exception e) {
                e.printStackTrace();
                downloadMessage.what = MSG_DOWNLOAD_FAILED;
                handler.sendMessage(downloadMessage);
            }
        }

        /*
        * 下载文件
        * @param urlStr
        * @param file
        * @return 下载的文件大小
        * @throws Exception */

        public long download(String urlStr, File file) throws Exception {
            long downloadSize = 0; // 已经下载的大小
            HttpURLConnection urlConnection = null;
            InputStream inputStream = null;
            FileOutputStream fos = null;

            try {
                URL url = new URL(urlStr);
                urlConnection = (HttpURLConnection) url.openConnection();
                // The connect timeout is 10 s and the read timeout 20 s; if either expires an
                // exception is thrown, which run reports as a failure.
                urlConnection.setConnectTimeout(10000);
                urlConnection.setReadTimeout(20000);

                // The content length is -1 when the server does not send it.
                int fileSize = urlConnection.getContentLength();
                // 判断请求Url是否成功
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                    throw new Exception("fail!");
                }

                inputStream = urlConnection.getInputStream();
                // false truncates any existing file instead of appending to it.
                fos = new FileOutputStream(file, false);
                byte[] buffer = new byte[1024*4];
                int tempCount = 0;
                int loadCount = 0;
                // read returns -1 at the end of the stream, which ends the loop.
                while ( (tempCount = inputStream.read(buffer)) > 0 ) {
                    fos.write(buffer, 0, tempCount);
                    downloadSize += tempCount;

                    // The first chunk always updates the notification. After that, an update
                    // happens only when the percent exceeds loadCount by more than 10. For
                    // example, with loadCount 10, reaching 21% gives 21-10=11 > 10, so it updates
                    // and loadCount becomes 20.
                    // With no known size (-1) the percent is not shown.
                    if (fileSize > 0 && (loadCount == 0 || (int) (downloadSize * 100 / fileSize) -10 > loadCount)) {
                        loadCount += 10;
                        // The percent uses long arithmetic: 409600 of 4096000 bytes gives
                        // 40960000/4096000 = 10.
                        notification.contentView.setTextViewText(R.id.content_view_text1, ((int) (downloadSize*100/fileSize)) + "%");
                        notification .contentView.setProgressBar(R.id.content_view_progress, 100,
                                (int) (downloadSize * 100 / fileSize), false);
                        notification.contentIntent = pendingIntent;
                        notificationManager.notify(MSG_DOWNLOAD_DONE, notification);
                    }

                }
            } finally {
                // Runs on success and on exceptions, releasing the connection and both streams
                // before the size or the error goes back to run.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                if (inputStream != null) {
                    inputStream.close();
                }

                if (fos != null) {
                    fos.close();
                }

            }
            return downloadSize;
        }
    }
}
