/*
 * Click handler for the chapter list screen. It logs the click and then calls the activity's
 * exitCourse, with no checks of its own.
 */
package com.solvevo.main;

import android.view.View;

import com.android.dtools.util.AppLog;

class ChapterListExitClickListener implements View.OnClickListener {
    final CourseChapterListActivity activity;

    ChapterListExitClickListener(CourseChapterListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppLog.logInfo("CourseChapterListActivity", "==setEventListener==");
        activity.exitCourse();
    }
}
