package com.solvevo.main;

import android.view.View;

import com.android.dtools.util.AppLog;

/**
 * On click, logs and then leaves the course through the activity's exitCourse.
 */
class CourseChapterClickListener2 implements View.OnClickListener {
    final CourseChapterListActivity activity;

    CourseChapterClickListener2(CourseChapterListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppLog.logInfo("CourseChapterListActivity", "==setEventListener==");
        activity.exitCourse();
    }
}
