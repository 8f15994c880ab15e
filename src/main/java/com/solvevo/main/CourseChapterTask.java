/*
 * Fetches a course chapter URL on a background thread and hands the owning chapter screen either
 * the request's identifiers or null.
 */
package com.solvevo.main;

import android.os.AsyncTask;

import com.android.dtools.util.StringUtil;
import com.el.android.service.client.CourseService;

class CourseChapterTask extends AsyncTask<String, Void, String[]> {
    final CourseChapterActivity owner;

    CourseChapterTask(CourseChapterActivity owner) {
        this.owner = owner;
    }

    /**
     * params[1] is a boolean passed as text. When StringUtil.isEmpty reports the service result
     * empty, null is returned. Otherwise the array echoes courseId, params[0] and params[1] rather
     * than the fetched value.
     */
    protected String[] doInBackground(String... params) {
        CourseService service = new CourseService();
        String result = service.fetchCourseUrl(owner.courseId, params[0],
                Boolean.parseBoolean(params[1]));
        String[] strs = new String[3];
        if (StringUtil.isEmpty(result)) {
            strs = null;
        } else {
            strs[0] = owner.courseId;
            strs[1] = params[0];
            strs[2] = params[1];
        }

        return strs;
    }

    /**
     * Runs on the main thread, so onChapterLoaded may touch views. It receives null when the fetch
     * came back empty.
     */
    protected void onPostExecute(String[] result) {
        super.onPostExecute(result);
        owner.onChapterLoaded(result);
    }
}
