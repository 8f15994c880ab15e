/*
 * Dialog button handler for CourseChapterListActivity that only dismisses the dialog; the stored
 * activity is not read here.
 */
package com.solvevo.main;

import android.content.DialogInterface;

class CourseDismissListener implements DialogInterface.OnClickListener {
    final CourseChapterListActivity activity;

    CourseDismissListener(CourseChapterListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
