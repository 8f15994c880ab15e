/*
 * Dialog button handler. It starts a background CourseFinishTask for the activity's current
 * courseId, whatever the value of which.
 */
package com.solvevo.main;

import android.content.DialogInterface;

class CourseChapterDialogClickListener implements
        DialogInterface.OnClickListener {
    final CourseChapterListActivity activity;

    CourseChapterDialogClickListener(CourseChapterListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CourseFinishTask task = new CourseFinishTask(activity);
        task.execute(new String[]{activity.courseId});
    }
}
