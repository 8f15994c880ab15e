package com.solvevo.main;

import android.os.Bundle;
import android.os.Message;

import com.el.android.service.client.CommunityService;

/**
 * Fetches one page of comments for userMail's subject off the UI thread. The raw result and the
 * expand flag go to the activity handler.
 */
public class CommentLoadRunnable implements Runnable {
    final SubjectCommentListActivity activity;

    // Fetch the list data!
    private boolean expandFlag;
    private int pageSize;
    private int startIndex;

    public CommentLoadRunnable(SubjectCommentListActivity activity,
                               int start, int size, boolean isExpand) {
        this.activity = activity;
        this.expandFlag = isExpand;
        this.startIndex = start;
        this.pageSize = size;
    }


    @Override
    public void run() {
        CommunityService client = new CommunityService();
        // The array is forwarded as is; CommentLoadHandler treats only a two-element array as
        // data.
        Object[] object = client.viewSubject(activity.userMail.getId(), startIndex, pageSize);

        Message msg = new Message();
        Bundle b = new Bundle();// 存放数据
        b.putSerializable("object", object);
        b.putBoolean("isExpand", expandFlag);
        msg.setData(b);
        // 发送消息到Handler
        activity.handler.sendMessage(msg);


    }
}
