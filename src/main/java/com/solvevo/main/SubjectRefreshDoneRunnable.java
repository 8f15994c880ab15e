/*
 * Turns off the swipe-refresh spinner. Because it updates a view, it must run on the UI thread.
 */
package com.solvevo.main;

class SubjectRefreshDoneRunnable implements Runnable {

    final SubjectCommentListActivity activity;

    SubjectRefreshDoneRunnable(SubjectCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 关闭刷新
        activity.refreshLayout.setRefreshing(false);
    }

}
