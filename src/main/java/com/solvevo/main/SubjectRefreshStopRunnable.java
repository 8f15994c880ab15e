/*
 * Turns off the swipe-refresh spinner. Like any view update, it belongs on the UI thread.
 */
package com.solvevo.main;

class SubjectRefreshStopRunnable implements Runnable {
    final SubjectCommentListActivity activity;

    SubjectRefreshStopRunnable(SubjectCommentListActivity activity) {
        this.activity = activity;

    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(false);
    }

}
