package com.solvevo.main;

import android.os.AsyncTask;

import com.android.dtools.util.StringUtil;
import com.el.android.service.client.CourseService;
import com.el.android.service.learning.ClassSession;

/**
 * Fetches the practice courseware for the current class session in the background. If anything
 * comes back, the lesson switches to the practice flow.
 */
class LoadPersonCourseTask extends AsyncTask<String, Integer, String> {
    final PersonCourseViewControl activity;

    LoadPersonCourseTask(PersonCourseViewControl activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        // Course and class ids come from the ClassSession singleton, not from params.
        return fetchPersonCourses(params);
    }

    protected String fetchPersonCourses(String[] params) {
        CourseService client = new CourseService();
        return client.fetchCourseUrl(ClassSession.getInstance().getCourseId(), ClassSession.getInstance().getClassId(), true);
    }

    @Override
    protected void onPostExecute(String result) {
        handleLoadResult(result);
    }

    /**
     * 获取到了数据，处理UI
     *
     * @param result
     */
    protected void handleLoadResult(String result) {
        super.onPostExecute(result);
        // An empty result leaves the lesson where it is.
        if (StringUtil.isNotEmpty(result)) {
            activity.openReviewControl();
        }

    }

}
