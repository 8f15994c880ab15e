/*
 * Sends the drafted post from a background thread. It then reports the boolean outcome to the
 * activity's handler as a message of type "add", carrying that outcome under "result".
 */
package com.solvevo.main;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.el.android.service.client.CommunityService;

class PublishRunnable implements Runnable {
    final PostPublishActivity activity;

    PublishRunnable(PostPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CommunityService client = new CommunityService();
        // All inputs are read from the activity at run time, so they must be set before the thread
        // starts. draftTopic fills both of the last two argument positions.
        boolean result = client.sendMessage(activity.categoryId,
                activity.draftTitle, activity.draftContent, activity.messageType, activity.draftExtra,
                activity.draftTopic, activity.draftTopic);

        Log.d("PostPublishActivity", "====" + result);
        String type = "add";
        Message msg = new Message();
        Bundle b = new Bundle();
        // 向Message中添加字符串
        b.putString("type", type);
        b.putBoolean("result", result);
        msg.setData(b);
        // 发送消息到Handler
        activity.handler.sendMessage(msg);

    }
}
