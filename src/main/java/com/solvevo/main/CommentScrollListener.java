/*
 * Records the last visible row while scrolling. When scrolling comes to rest on the final row, it
 * loads the next page of comments.
 */
package com.solvevo.main;

import android.widget.AbsListView;

import com.android.dtools.util.AppLog;

class CommentScrollListener implements AbsListView.OnScrollListener {

    final SubjectCommentListActivity activity;

    CommentScrollListener(SubjectCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
        // 记录列表最后可见的项目
        activity.lastVisible = arg1 + arg2 - 1;
    }

    @Override
    public void onScrollStateChanged(AbsListView arg0, int arg1) {
        // 0 空闲，1 正在拖动，2 惯性滑动
        // With no replies loaded there is no adapter and nothing to page through.
        if (activity.adapter == null) return;
        // Example: with 20 rows the last index is 19. An onScroll with first visible 12 and 8
        // visible gives 12 + 8 - 1 = 19, so the next idle state loads from loadedCount with the
        // expand flag set.
        int listSize = activity.adapter.getCount() - 1;
        if (arg1 == 0 && activity.lastVisible == listSize) {
            // 滚到了底部
            AppLog.logInfo("LOADMORE", "loading...");
            activity.loadComments(activity.loadedCount, activity.pageSize, true);
        }
    }

}
