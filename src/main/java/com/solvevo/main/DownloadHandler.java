/*
 * Runs on the handler's thread and reports the result of the update download that DownloadTask
 * posts. For what 0 it replaces the service notification with a failure text. For what 1 it shows
 * a toast and posts a notification that opens the downloaded APK in the installer. Both cases
 * reuse service.notificationId, so each new notification replaces the one shown before.
 */
package com.solvevo.main;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.el.android.service.util.FileSdCardService;

class DownloadHandler extends Handler {
    final UpdateAppService service;
    DownloadHandler(UpdateAppService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                NotificationCompat.Builder noti = new NotificationCompat.Builder(service, "update");
                noti.setSmallIcon(R.drawable.ic_launcher);
                noti.setContentTitle(service.appName);
                noti.setContentText("下载失败");
                service.notificationManager.notify(service.notificationId, service.buildNotification(noti));
                break;
            case 1:
                Toast.makeText(service, "下载已经完成,请于通知栏处点击安装。", Toast.LENGTH_LONG).show();
                // The installer is given a content URI from the app's FileProvider authority
                // (package name plus ".fileprovider"); the read-grant flag lets the receiving
                // activity open the file.
                Uri uri = FileProvider.getUriForFile(service, service.getPackageName() + ".fileprovider", FileSdCardService.apkFile);
                Intent in = new Intent(Intent.ACTION_VIEW);
                in.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                in.setDataAndType(uri,
                        "application/vnd.android.package-archive");
                // FLAG_IMMUTABLE keeps whoever fires this intent from changing its data or flags.
                service.pendingIntent = PendingIntent.getActivity(service, 0, in, PendingIntent.FLAG_IMMUTABLE);
                NotificationCompat.Builder noti2 = new NotificationCompat.Builder(service, "update");
                noti2.setSmallIcon(R.drawable.ic_launcher);
                noti2.setContentIntent(service.pendingIntent);
                noti2.setContentTitle(service.appName);
                noti2.setContentText("下载成功，点击安装");
                service.builder.setTicker(service.appName + "下载成功！");
                service.notificationManager.notify(service.notificationId, service.buildNotification(noti2));
                // The service stops after a success and on any unknown what value, but it keeps
                // running after a failure.
                service.stopService(service.intent);
                break;
            default:
                service.stopService(service.intent);
                break;
        }
    }
}
