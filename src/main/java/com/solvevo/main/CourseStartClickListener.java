/*
 * Opens CourseChapterListActivity for the current course when clicked, passing courseId as an
 * extra, and closes the overview screen.
 */
package com.solvevo.main;

import android.content.Intent;
import android.view.View;

class CourseStartClickListener implements android.view.View.OnClickListener {
	final CourseOverViewActivity activity;

	CourseStartClickListener(CourseOverViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, CourseChapterListActivity.class);
		intent.putExtra("courseId", activity.courseId);
		activity.startActivity(intent);
		// finish removes the overview from the back stack, so pressing back from the chapter list
		// does not return to it.
		activity.finish();
	}
}
