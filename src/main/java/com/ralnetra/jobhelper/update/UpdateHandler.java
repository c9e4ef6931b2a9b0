/*
 * Receives the download result on the looper of the thread that created UpdateService and updates
 * the shared notification. On success it turns the notification into a tap-to-install entry and
 * launches the installer; on failure it shows a failure text. Every branch ends by stopping the
 * service.
 */
package com.ralnetra.jobhelper.update;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.ralnetra.jobhelper.R;

class UpdateHandler extends Handler {
    /** Owning service. */
    final UpdateService root;

    /**
     * Constructor.
     *
     * @param root Owning service
     */
    UpdateHandler(final UpdateService root) {
        this.root = root;
    }

    /**
     * 接收处理消息 {@inheritDoc}
     */
    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case UpdateService.MSG_DOWNLOAD_DONE:
                // downloadFile is the file that DownloadTask wrote and checked before it sent this
                // message.
                final Uri uri = Uri.fromFile(root.downloadFile);
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");

                root.pendingIntent = PendingIntent.getActivity(root, 0, intent, 0);

                // 设置为默认的声音
                root.notification.defaults = Notification.DEFAULT_SOUND;
                // Auto-cancel removes the notification once it is tapped.
                root.notification.flags |= Notification.FLAG_AUTO_CANCEL;
                root.notification.contentView.setTextViewText(R.id.content_view_text1, "下载完成,点击安装。");
                root.notification.contentView.setProgressBar(R.id.content_view_progress, 100, 100, false);
                root.notification.contentIntent = root.pendingIntent;
                // Id 0 equals MSG_DOWNLOAD_DONE, the id the service posts its progress under, so
                // this replaces that notification instead of adding a second one.
                root.notificationManager.notify(0, root.notification);

                // 下载完成后自动安装
                root.installApk(uri);
                root.stopSelf();

                break;
            case UpdateService.MSG_DOWNLOAD_FAILED:
                root.notification.contentView.setTextViewText(R.id.content_view_text1, "下载失败。");
                root.notification.flags |= Notification.FLAG_AUTO_CANCEL;
                root.notificationManager.notify(0, root.notification);

                root.stopSelf();

                break;
            // Any other message code also stops the service, showing nothing.
            default:
                root.stopSelf();

                break;
        }
    }
}
