/*
 * Click handler for a chapter's practice button: it records the chapter id in the shared
 * ClassSession, then either opens the lesson screen at once when CourseService reports the chapter
 * ready, or starts CourseChapterTask to load it while the button is disabled.
 */
package com.solvevo.main;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.android.dtools.util.AppLog;
import com.el.android.service.client.CourseService;
import com.el.android.service.learning.ClassSession;

class CourseChapterClickListener implements View.OnClickListener {
    final CourseChapterActivity activity;
    private String courseId;
    private boolean review;

    public CourseChapterClickListener(CourseChapterActivity activity, String classId, boolean review) {
        this.activity = activity;
        this.courseId = classId;
        this.review = review;
        AppLog.logInfo("CourseChapterActivity", "cId=========dddddddddddddddd====" + classId);
    }

    @Override
    public void onClick(View view) {
        // Stores the tapped view on the activity; the cast assumes this listener is attached only
        // to a Button.
        activity.practiceButton = (Button) view;
        CourseService courseService = new CourseService();

        ClassSession.getInstance().setClassId(courseId);
        if (!review && courseService.checkCourse(activity.courseId, courseId, review)) {
            Intent intent;
            if (review)
                intent = new Intent(activity, PersonCourseReviewControl.class);
            else
                intent = new Intent(activity, PersonCourseViewControl.class);
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            activity.startActivity(intent);
        } else {
            // The review flag reaches the task as the string "true" or "false"; the button stays
            // disabled with its loading label until other code changes it.
            new CourseChapterTask(activity).execute(courseId, review + "");
            activity.practiceButton.setEnabled(false);
            activity.practiceButton.setText("数据加载中");
        }
    }
}
