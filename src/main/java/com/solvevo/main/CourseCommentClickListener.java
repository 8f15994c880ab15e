/*
 * Opens CourseCommentActivity for the course currently shown, passing the activity's courseId
 * under the "courseId" extra key.
 */
package com.solvevo.main;

import android.content.Intent;
import android.view.View;

class CourseCommentClickListener implements android.view.View.OnClickListener {
	final CourseOverViewActivity activity;

	CourseCommentClickListener(CourseOverViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, CourseCommentActivity.class);
		// The key must match the name the receiving screen reads. The value is taken at click
		// time, so it reflects the activity's current courseId.
		intent.putExtra("courseId", activity.courseId);
		activity.startActivity(intent);
	}
}
