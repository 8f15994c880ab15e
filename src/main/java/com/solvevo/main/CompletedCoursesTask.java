/*
 * Loads the finished courses off the main thread and passes the resulting JSON array to the
 * completed-course fragment: doInBackground delegates to fetchInBackground, which queries
 * CourseService, and onPostExecute hands the result to showCompleted on the UI thread.
 */
package com.solvevo.main;

import android.os.AsyncTask;

import com.el.android.service.client.CourseService;

import org.json.JSONArray;

class CompletedCoursesTask extends AsyncTask<Void, Void, JSONArray> {
    final MyCourseCompletedFragment fragment;

    CompletedCoursesTask(MyCourseCompletedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected JSONArray doInBackground(Void... params) {
        return fetchInBackground(params);
    }

    protected JSONArray fetchInBackground(Void... params) {
        CourseService courseService = new CourseService();
        return courseService.fetchFinishedCourses();
    }

    @Override
    protected void onPostExecute(JSONArray data) {
        showCompleted(data);
    }

    protected void showCompleted(JSONArray data) {
        fragment.displayCourses(data);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
