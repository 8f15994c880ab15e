/*
 * Sends the buy request for activity.courseId through CourseService.buyCourse in the background.
 * The returned Map goes to the activity's handleBuyResult on the UI thread. CourseBuyClickListener
 * is what starts this task.
 */
package com.solvevo.main;

import android.os.AsyncTask;

import com.el.android.service.client.CourseService;

import java.util.Map;

class CourseMapLoadTask extends AsyncTask {
	final CourseOverViewActivity activity;

	protected Map fetchCourseMap(String... args) {
		return (new CourseService()).buyCourse(activity.courseId);
	}

	protected void onMapLoaded(Map result) {
		super.onPostExecute(result);
		activity.handleBuyResult(result);
	}

	CourseMapLoadTask(CourseOverViewActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object params[]) {
		// The cast holds because CourseBuyClickListener passes a String array. The array's value
		// is ignored in favour of activity.courseId.
		return fetchCourseMap((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onMapLoaded((Map) result);
	}
}
