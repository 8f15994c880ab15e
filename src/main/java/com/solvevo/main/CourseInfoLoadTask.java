/*
 * Fetches a course's JSON on a background thread after a UserService.getUser call, then passes it
 * to the activity's showCourseInfo on the UI thread. The course id comes from activity.courseId
 * rather than from the execute arguments.
 */
package com.solvevo.main;

import android.os.AsyncTask;

import com.el.android.service.client.CourseService;
import com.el.android.service.client.UserService;

import org.json.JSONObject;

class CourseInfoLoadTask extends AsyncTask {
	final CourseOverViewActivity activity;

	protected JSONObject fetchCourseJson(String... args) {
		UserService userService = new UserService();
		userService.getUser();
		CourseService courseService = new CourseService();
		return courseService.fetchCourse(activity.courseId);
	}

	protected void onJsonLoaded(JSONObject result) {
		super.onPostExecute(result);
		// The JSON is passed on unchanged, so showCourseInfo receives whatever fetchCourse
		// returned, null included.
		activity.showCourseInfo(result);
	}

	CourseInfoLoadTask(CourseOverViewActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object params[]) {
		// The cast requires execute to be given a String array. Its contents are not used, since
		// fetchCourseJson reads courseId from the activity.
		return fetchCourseJson((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onJsonLoaded((JSONObject) result);
	}
}
