/*
 * Click handler for one course row that records the row's course id on the fragment and opens the
 * course when its type is "0"; any other type shows a not-supported message.
 */
package com.solvevo.main;

import android.view.View;

import com.android.dtools.util.AppLog;

import java.util.Map;

public class LearningCourseClickListener implements View.OnClickListener {
    final MyCourseLearningFragment fragment;
    public String type;
    public int position;

    public LearningCourseClickListener(MyCourseLearningFragment fragment, String type, int position) {
        this.fragment = fragment;
        this.type = type;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AppLog.logInfo("MyCourseLearningFragment", "type:" + type + ":" + position);
        if ("liner".equals(type)) {
            fragment.courseId = (fragment.courseList.get(position).get("courseId")).toString();
            // This local type shadows the field: the field holds the click source, such as
            // "liner", while this one is the course's own type value from the map.
            String type = (fragment.courseList.get(position).get("type")).toString();
            AppLog.logInfo("MyCourseLearningFragment", "=========type==" + type);
            if ("0".equals(type)) {
                fragment.openLearningCourse((fragment.courseList.get(position).get("finish")).toString(),
                        (fragment.courseList.get(position).get("totalLessonCount")).toString());
            } else {
                fragment.showMessage("暂不支持小班");
            }
        }
    }
}
