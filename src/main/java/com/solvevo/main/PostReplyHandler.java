/*
 * Handles the reply outcome message. A successful "add" closes the screen, a failed one shows a
 * toast, and any other type is ignored.
 */
package com.solvevo.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class PostReplyHandler extends Handler {
    final PostReplyActivity activity;

    PostReplyHandler(PostReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle b = msg.getData();
        if ("add".equals(b.getString("type"))) {
            // A missing result key reads as false and shows the failure toast.
            if (b.getBoolean("result")) {
                activity.finish();
            } else {
                Toast.makeText(activity, "回复失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
