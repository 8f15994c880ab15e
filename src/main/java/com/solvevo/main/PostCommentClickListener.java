/*
 * Checks the reply before any network work starts. An empty entry shows a toast and stops;
 * otherwise a new SubmitCommentTask runs.
 */
package com.solvevo.main;

import android.view.View;
import android.widget.Toast;

import com.android.dtools.util.StringUtil;

/**
 * Copies the input text into the activity's draftText and submits it in the background.
 */
class PostCommentClickListener implements View.OnClickListener {
    final PostCommentActivity activity;

    PostCommentClickListener(PostCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.draftText = activity.replyInput.getText().toString();
        if (StringUtil.isEmpty(activity.draftText)) {
            Toast.makeText(activity, "请输入回复内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // A new task is built on every click, because an AsyncTask instance can be executed only
        // once.
        SubmitCommentTask task = new SubmitCommentTask(activity);
        task.execute();

    }
}
