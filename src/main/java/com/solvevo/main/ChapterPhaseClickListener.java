/*
 * Opens the chapter screen for the tapped phase view, passing that phase and the list activity's
 * course id as string extras.
 */
package com.solvevo.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.dtools.util.AppLog;

class ChapterPhaseClickListener implements View.OnClickListener {
    final CourseChapterListActivity activity;
    ChapterPhaseClickListener(CourseChapterListActivity activity) {
     this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        AppLog.logInfo("CourseChapterListActivity", "================" + id);
        Intent intent = new Intent(activity, CourseChapterActivity.class);
        Bundle extras = new Bundle();
        // The view id, as a decimal string such as "7", keys into itemPhases, so each clickable
        // phase view needs a matching entry.
        extras.putString("phase", activity.itemPhases.get("" + id).toString());
        extras.putString("courseId", activity.courseId);
        intent.putExtras(extras);
        activity.startActivity(intent);
    }

}
