/*
 * Sends the typed reply from a background thread, then posts a message of type "add" with the
 * boolean outcome to the activity's handler.
 */
package com.solvevo.main;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.el.android.service.client.CommunityService;
import com.galvivo.college.beans.ta.FlagConstants;

class ReplyRunnable implements Runnable {
    final PostReplyActivity activity;

    ReplyRunnable(PostReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CommunityService client = new CommunityService();
        // userMail must be set, with a non-empty getTo(). Its id is passed as both of the last
        // two arguments.
        boolean result = client.sendMessage(activity.userMail.getTo()[0],
                activity.userMail.getSubject(), activity.draftText,
                FlagConstants.flagBit18, activity.draftExtra,
                activity.userMail.getId(), activity.userMail.getId());

        // The recipient is the first address of the original mail, and its subject is reused
        // unchanged. The reply text comes from draftText, which PostReplyClickListener sets before
        // starting the thread.
        Log.d("PostReplyActivity", "====" + result);
        // PostReplyHandler acts only on the "add" type; it ignores messages of other types.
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
