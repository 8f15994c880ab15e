/*
 * On a swipe-to-refresh gesture, reloads comments starting from 0 with the activity's pageSize and
 * loadMore false, fetching the first page again.
 */
package com.solvevo.main;

import com.android.dtools.util.AppLog;

class CourseCommentRefreshListener implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener
{
	final CourseCommentActivity activity;

	CourseCommentRefreshListener(CourseCommentActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onRefresh()
	{
		AppLog.logInfo("CourseCommentActivity", "======setOnRefreshListener=====");
		activity.fetchComments(0, activity.pageSize, false);
	}
}
