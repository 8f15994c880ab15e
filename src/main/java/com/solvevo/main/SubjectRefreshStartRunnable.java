/*
 * Turns on the swipe-refresh spinner. Because it updates a view, it must run on the UI thread.
 */
package com.solvevo.main;

class SubjectRefreshStartRunnable implements Runnable {

    final SubjectCommentListActivity activity;

    SubjectRefreshStartRunnable(SubjectCommentListActivity activity) {
        this.activity = activity;

    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
    }

}
