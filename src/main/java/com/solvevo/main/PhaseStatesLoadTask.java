/*
 * Fetches the phase list for the activity's course through UserService in the background, then
 * asks the activity to refresh its item states. The fetched JSON is not handed on, because
 * refreshItemStates is called with no argument.
 */
package com.solvevo.main;

import android.os.AsyncTask;

import com.el.android.service.client.UserService;

import org.json.JSONObject;

class PhaseStatesLoadTask extends AsyncTask {
        final CourseChapterListActivity activity;

        PhaseStatesLoadTask(CourseChapterListActivity activity) {
            this.activity = activity;
        }


        protected JSONObject fetchCourseDetail(String... params) {
            UserService service = new UserService();
            // The execute parameters are ignored, and the course id always comes from the
            // activity.
            return service.fetchPhaseList(activity.courseId);
        }

        protected void onDetailLoaded(JSONObject phase) {
            super.onPostExecute(phase);
            activity. refreshItemStates();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return fetchCourseDetail((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            onDetailLoaded((JSONObject) result);
        }
    }
