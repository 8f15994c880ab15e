/*
 * Posts a comment in the background and hands the boolean outcome back to the activity on the UI
 * thread. The AsyncTask callbacks only delegate: submitComment does the network work and
 * onSubmitResult reports the result.
 */
package com.solvevo.main;

import android.os.AsyncTask;

import com.el.android.service.client.CommunityService;
import com.galvivo.college.beans.ta.FlagConstants;

class SubmitCommentTask extends AsyncTask<String, Integer, Boolean> {
    final PostCommentActivity activity;

    SubmitCommentTask(PostCommentActivity activity) {
        this.activity = activity;
    }

    // 后台线程，非UI线程
    @Override
    protected Boolean doInBackground(String... params) {
        return submitComment(params);
    }


    /**
     * 提交回复
     *
     * @param params
     */
    protected Boolean submitComment(String[] params) {
        // All inputs come from activity fields, not from the task parameters, so a plain execute()
        // with no arguments is enough.
        CommunityService client = new CommunityService();
        // Runs off the UI thread, so draftText must be set before execute(), as
        // PostCommentClickListener does.
        boolean result = client.sendMessage(activity.courseId, null, activity.draftText, FlagConstants.flagBit25, activity.replyTitle, null, null);
        return Boolean.valueOf(result);
    }

    // 执行完成，此方法在UI线程里面执行
    @Override
    protected void onPostExecute(Boolean result) {
        onSubmitResult(result);
    }

    /**
     * 提交完成，处理UI
     *
     * @param result
     */
    protected void onSubmitResult(Boolean result) {
        super.onPostExecute(result);
        // This runs on the UI thread, so onPostResult can update views directly.
        activity.onPostResult(result);

    }
}
