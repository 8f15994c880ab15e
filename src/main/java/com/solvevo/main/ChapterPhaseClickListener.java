package com.solvevo.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.android.dtools.util.AppLog;

class ChapterPhaseClickListener implements View.OnClickListener {
    final CourseChapterListActivity activity;
    ChapterPhaseClickListener(CourseChapterListActivity activity) {
     this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = ((ImageView) v).getId();
        AppLog.logInfo("CourseChapterListActivity", "================" + id);
        Intent intent = new Intent(activity, CourseChapterActivity.class);
        Bundle localBundle = new Bundle();
        localBundle.putString("phase", activity.itemPhases.get("" + id).toString());
        localBundle.putString("courseId", activity.courseId);
        intent.putExtras(localBundle);
        activity.startActivity(intent);
    }

}
