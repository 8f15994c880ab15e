/*
 * Fetches courseware for the course id given as the first execute argument through
 * UserService.fetchCourseware in the background, then calls the activity's refreshCovers on the UI
 * thread. The returned JSON is not read, so the refresh runs after the fetch returns, whatever it
 * returned.
 */
package com.solvevo.main;

import android.os.AsyncTask;

import com.el.android.service.client.UserService;

import org.json.JSONObject;

class CourseChapterDetailTask extends AsyncTask<String, Integer, JSONObject>{

	final CourseChapterActivity activity;
	
	CourseChapterDetailTask(CourseChapterActivity activity){
		this.activity = activity;
	}
	@Override
	protected JSONObject doInBackground(String... params) {
		return loadChapterDetail(params);
	}
	
	@Override
	protected void onPostExecute(JSONObject result) {
		showDetail(result);
	}
	
	protected JSONObject loadChapterDetail(String ... params){
		UserService us = new UserService();
		return us.fetchCourseware(params[0]);
	}
	
	protected void showDetail(JSONObject result){
		super.onPostExecute(result);
		activity.refreshCovers();
	}
	
}
