/*
 * Checks the publish form and, when a class and a title are both present, starts the background
 * publish on a new thread. The title and content are copied onto the activity first, because the
 * runnable reads them from there.
 */
package com.solvevo.main;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.dtools.util.StringUtil;
import com.galvivo.college.beans.ta.FlagConstants;

class PostPublishClickListener implements View.OnClickListener {
    final PostPublishActivity activity;

    PostPublishClickListener(PostPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.draftTitle = activity.titleInput.getText().toString();
        activity.draftContent = activity.contentInput.getText().toString();
        // Only categoryId and the title are required; empty content is allowed through.
        if (StringUtil.isEmpty(activity.categoryId)) {
            Toast.makeText(activity, "班级不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtil.isEmpty(activity.draftTitle)) {
            Toast.makeText(activity, "请输入标题", Toast.LENGTH_SHORT).show();
            return;
        }
        // This log runs before messageType is assigned, so it shows the previous value.
        Log.d("PostPublishActivity", "to:" + activity.categoryId + ";" + activity.draftTitle + ":" + activity.draftContent + ":" + activity.messageType + ":");
        // Must be set before the thread starts, because PublishRunnable reads activity.messageType.
        activity.messageType = FlagConstants.flagBit24;
        // Each click starts a fresh Thread around the activity's shared publishTask runnable.
        new Thread(activity.publishTask).start();

    }
}
