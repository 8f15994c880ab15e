/*
 * Copies the reply text onto the activity and rejects an empty entry with a toast. Otherwise it
 * runs the activity's refreshTask on a new thread.
 */
package com.solvevo.main;

import android.view.View;
import android.widget.Toast;

import com.android.dtools.util.StringUtil;

class PostReplyClickListener implements View.OnClickListener {
    final PostReplyActivity activity;

    PostReplyClickListener(PostReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Stored before the thread starts so that the runnable sees the typed text.
        activity.draftText = activity.replyInput.getText().toString();
        if (StringUtil.isEmpty(activity.draftText)) {
            Toast.makeText(activity, "请输入回复内容", Toast.LENGTH_SHORT).show();
            return;
        }
        new Thread(activity.refreshTask).start();

    }
}
