/*
 * Loads a course's chapter JSON off the UI thread. doInBackground hands the first string parameter
 * to CourseService.fetchCourse, and onPostExecute stores the result in the activity's phase field
 * before asking the activity to rebuild its chapter list.
 */
package com.solvevo.main;

import android.os.AsyncTask;

import com.el.android.service.client.CourseService;

import org.json.JSONObject;

    // 异步加载课程数据
    class CourseChapterLoadTask extends AsyncTask {
        final CourseChapterListActivity activity;

        CourseChapterLoadTask(CourseChapterListActivity activity) {
            this.activity = activity;
        }


        protected JSONObject fetchChapters(String... params) {
            CourseService service = new CourseService();
            // Only params[0] is used, so execute must be given at least one String or this throws.
            return service.fetchCourse(params[0]);
        }

        protected void onChaptersLoaded(JSONObject phase) {
            super.onPostExecute(phase);
            // phase is assigned before buildChapterList runs, so the rebuild reads the fresh data,
            // which is null if the fetch returned null.
            activity.phase = phase;
            activity.buildChapterList();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return fetchChapters((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            onChaptersLoaded((JSONObject) result);
        }
    }
