/*
 * When run, turns off the activity's swipeRefresh spinner. It holds no state apart from the
 * activity.
 */
package com.solvevo.main;

class CourseCommentRefreshStopRunnable implements Runnable
{
	final CourseCommentActivity activity;

	CourseCommentRefreshStopRunnable(CourseCommentActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.swipeRefresh.setRefreshing(false);
	}
}
