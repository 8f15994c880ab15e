/*
 * Applies a comment page that was fetched in the background, on the thread that owns this handler.
 * A two-element result sets the user map and passes the comment list on with the expand flag; any
 * other result shows the empty state.
 */
package com.solvevo.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.List;
import java.util.Map;

class CommentLoadHandler extends Handler {

    final SubjectCommentListActivity activity;

    CommentLoadHandler(SubjectCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        // 取出Bundle里面的消息
        Bundle b = msg.getData();
        // 首先判断是否是扩展
        boolean isExpand = b.getBoolean("isExpand");
        // 下面是具体的数据
        Object[] object = (Object[]) b.getSerializable("object");
        // The expected layout is index 0 for the user map and index 1 for the list of comment
        // maps. Any other length counts as no data.
        if (object.length == 2) {
            activity.userMap = (Map) object[0];
            activity.onCommentsLoaded((List<Map<String, Object>>) object[1],
                    isExpand);
        } else {
            // 没有数据
            activity.showEmptyState();
        }
    }

}
