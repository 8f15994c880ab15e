/*
 * A pull-to-refresh reloads from index 0 with the activity's page size. It passes false for the
 * expand flag, which scroll-to-bottom loads set to true.
 */
package com.solvevo.main;

import android.support.v4.widget.SwipeRefreshLayout;

class SubjectRefreshListener implements SwipeRefreshLayout.OnRefreshListener {


    final SubjectCommentListActivity activity;

    SubjectRefreshListener(SubjectCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        int start = 0;
        int pageSize = activity.pageSize;
        activity.loadComments(start, pageSize, false);
    }

}
