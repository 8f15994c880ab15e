/*
 * Loads comments for activity.courseId through CommunityService.fetchCourseComment on a background
 * thread. It then hands the resulting JSON to the activity's showComments on the UI thread.
 */
package com.solvevo.main;

import android.os.AsyncTask;

import com.el.android.service.client.CommunityService;

import org.json.JSONObject;

class CoursePurchaseCheckTask extends AsyncTask {
	final CourseOverViewActivity activity;

	protected JSONObject fetchCourseInfo(String... args) {
		CommunityService cs = new CommunityService();
		// The page argument is fixed at 1, so this task only ever fetches the first page of
		// comments.
		return cs.fetchCourseComment(activity.courseId, 1);
	}

	protected void onInfoLoaded(JSONObject result) {
		super.onPostExecute(result);
		activity.showComments(result);
	}

	CoursePurchaseCheckTask(CourseOverViewActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object params[]) {
		return fetchCourseInfo((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onInfoLoaded((JSONObject) result);
	}
}
