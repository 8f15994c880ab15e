package com.solvevo.main;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.bn;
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
                bn noti = new bn(service);
                noti.a(R.drawable.ic_launcher);
                noti.a(service.appName);
                noti.b("下载失败");
                service.notificationManager.notify(service.notificationId, service.buildNotification(noti));
                break;
            case 1:
                Toast.makeText(service, "下载已经完成,请于通知栏处点击安装。", Toast.LENGTH_LONG).show();
                Uri uri = Uri.fromFile(FileSdCardService.apkFile);
                Intent in = new Intent(Intent.ACTION_VIEW);
                in.setDataAndType(uri,
                        "application/vnd.android.package-archive");
                service.pendingIntent = PendingIntent.getActivity(service, 0, in, 0);
                bn noti2 = new bn(service);
                noti2.a(R.drawable.ic_launcher);
                noti2.a(service.pendingIntent);
                noti2.a(service.appName);
                noti2.b("下载成功，点击安装");
                service.builder.c(service.appName + "下载成功！");
                service.notificationManager.notify(service.notificationId, service.buildNotification(noti2));
                service.stopService(service.intent);
                break;
            default:
                service.stopService(service.intent);
                break;
        }
    }
}
