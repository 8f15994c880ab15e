/*
 * Loads a course's chapter list with CourseService.fetchCoursePhase in the background and hands it
 * to the activity's showChapters on the UI thread. If the activity has a loading dialog,
 * onPreExecute shows it and it is dismissed before the list is shown.
 */
package com.solvevo.main;

import android.os.AsyncTask;

import com.el.android.service.client.CourseService;

import java.util.List;

class ChapterListLoadTask extends AsyncTask<String, Integer, List>{
	final CourseChapterActivity activity;
	
	ChapterListLoadTask(CourseChapterActivity activity){
		this.activity = activity;
	}
	@Override
	protected List doInBackground(String... params) {
		return loadChapters(params);
	}
	
	@Override
	protected void onPostExecute(List result) {
		showChapters(result);
	}
	@Override
	protected void onPreExecute() {
		if(activity.loadingDialog!=null){
			activity.loadingDialog.show();
		}
		super.onPreExecute();
	}
	
	@Override
	protected void onProgressUpdate(Integer... values) {
		updateProgress(values);
	}
	
	protected List loadChapters(String ... params){
		// Needs at least two execute arguments; the first and second are passed to
		// fetchCoursePhase in that order.
		return new CourseService().fetchCoursePhase(params[0], params[1]);
	}
	
	protected void showChapters(List result){
		if(activity.loadingDialog!=null){
			activity.loadingDialog.dismiss();
		}
		activity.showChapters(result);
	}
	
	protected void updateProgress(Integer ... values){
		super.onProgressUpdate(values);
	}
}
