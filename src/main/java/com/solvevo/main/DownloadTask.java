/*
 * Background job that downloads the APK named by MyApplication.appTag into
 * FileSdCardService.apkFile. It reports through the message it was given: what 1 when more than
 * zero bytes arrived, and what 0 when downloadFile throws.
 */
package com.solvevo.main;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.android.dtools.util.MyApplication;
import com.android.dtools.util.StringUtil;
import com.el.android.service.util.FileSdCardService;

class DownloadTask implements Runnable {
    final UpdateAppService service;
    final Message message;
    final Handler handler;
    DownloadTask(UpdateAppService service, Message message, Handler handler) {
        this.service = service;
        this.message = message;
        this.handler = handler;
    }

    @Override
    public void run() {
        // When appTag is empty, or the download returns zero bytes, no message is sent and the
        // handler hears nothing.
        if (StringUtil.isNotEmpty(MyApplication.appTag)) {
            try {
                long downloadSize = service.downloadFile(MyApplication.appTag, FileSdCardService.apkFile.toString());
                Log.d("UpdateService", "downloadSize===" + downloadSize);
                if (downloadSize > 0L) {
                    message.what = 1;
                    handler.sendMessage(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                message.what = 0;
                handler.sendMessage(message);
            }
        }
    }
}
