/*
 * Starts the course purchase when the buy control is clicked: each click runs a CourseMapLoadTask
 * for the activity's courseId, and that task reports the outcome back to the activity.
 */
package com.solvevo.main;

import android.view.View;

class CourseBuyClickListener implements android.view.View.OnClickListener {
	final CourseOverViewActivity activity;

	CourseBuyClickListener(CourseOverViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		(new CourseMapLoadTask(activity)).execute(new String[] { activity.courseId });
	}
}
