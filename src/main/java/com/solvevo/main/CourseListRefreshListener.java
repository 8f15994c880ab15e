/*
 * Handles swipe-to-refresh by requesting a page starting from 0 with the activity's pageSize and
 * loadMore false, restarting the list at its first page.
 */
package com.solvevo.main;

import com.android.dtools.util.AppLog;

class CourseListRefreshListener implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener
{
	final CourseListActivity activity;

	CourseListRefreshListener(CourseListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onRefresh()
	{
		AppLog.logInfo("CourseListActivity", "======setOnRefreshListener=====");
		activity.loadPage(0, activity.pageSize, false);
	}
}
