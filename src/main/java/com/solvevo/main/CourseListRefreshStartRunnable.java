/*
 * When run, turns on the activity's refreshLayout spinner. It holds no state apart from the
 * activity.
 */
package com.solvevo.main;

class CourseListRefreshStartRunnable implements Runnable
{
	final CourseListActivity activity;

	CourseListRefreshStartRunnable(CourseListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.refreshLayout.setRefreshing(true);
	}
}
