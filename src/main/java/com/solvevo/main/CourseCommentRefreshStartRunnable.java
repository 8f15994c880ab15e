/*
 * When run, turns on the activity's swipeRefresh spinner. It holds no state apart from the
 * activity.
 */
package com.solvevo.main;

class CourseCommentRefreshStartRunnable implements Runnable
{
	final CourseCommentActivity activity;

	CourseCommentRefreshStartRunnable(CourseCommentActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.swipeRefresh.setRefreshing(true);
	}
}
