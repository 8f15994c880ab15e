/*
 * Fetches the learning courses on a worker thread and shows them in the fragment, timing the
 * request twice: fetchInBackground logs how long the service call took, while onPreExecute and
 * showResult together store the start-to-display time on the fragment. A loading dialog, if the
 * fragment has one, is shown before the fetch and dismissed before the courses are displayed.
 */
package com.solvevo.main;

import android.os.AsyncTask;

import com.android.dtools.util.AppLog;
import com.el.android.service.client.CourseService;

import org.json.JSONArray;

class LearningCoursesTask extends AsyncTask<Void, Void, JSONArray> {
    final MyCourseLearningFragment fragment;

    LearningCoursesTask(MyCourseLearningFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected JSONArray doInBackground(Void... params) {
        return fetchInBackground(params);
    }

    protected JSONArray fetchInBackground(Void... params) {
        long beginFetch = System.currentTimeMillis();
        CourseService courseService = new CourseService();
        JSONArray courses = courseService.fetchCourses(null);
        AppLog.logInfo("MyCourseLearningFragment", "GetLearningCourseTask耗时:" + (System.currentTimeMillis() - beginFetch));
        return courses;
    }

    @Override
    protected void onPostExecute(JSONArray data) {
        showResult(data);
    }

    /**
     * Runs on the UI thread after the fetch; the elapsed time uses requestStartTime set in
     * onPreExecute, so it spans the whole request.
     */
    protected void showResult(JSONArray data) {
        //获取更新课程结束时系统当前时间，计算请求课程耗时
        fragment.requestElapsed = System.currentTimeMillis() - fragment.requestStartTime;
        AppLog.logInfo("MyCourseLearningFragment", "请求耗时" + fragment.requestElapsed);
        if (fragment.loadingDialog != null)
            fragment.loadingDialog.dismiss();
        fragment.showCourses(data);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (fragment.loadingDialog != null)
            fragment.loadingDialog.show();
        //获取开始请求课程时系统当前时间
        fragment.requestStartTime = System.currentTimeMillis();
    }
}
