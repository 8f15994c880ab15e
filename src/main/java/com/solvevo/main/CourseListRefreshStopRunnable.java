/*
 * When run, turns off the activity's refreshLayout spinner. It holds no state apart from the
 * activity.
 */
package com.solvevo.main;

class CourseListRefreshStopRunnable implements Runnable
{
	final CourseListActivity activity;

	CourseListRefreshStopRunnable(CourseListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.refreshLayout.setRefreshing(false);
	}
}
