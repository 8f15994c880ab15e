/*
 * Handles taps on the completed-course list by reading the tapped row's map from the fragment's
 * courseList and opening that course through the fragment.
 */
package com.solvevo.main;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class CompletedCourseItemClickListener implements AdapterView.OnItemClickListener {
    final MyCourseCompletedFragment fragment;

    CompletedCourseItemClickListener(MyCourseCompletedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // Only rows whose type value prints as "0" open; the list position indexes courseList
        // directly, and each value read here must be non-null or toString throws.
        if ("0".equals((fragment.courseList.get(position).get("type")).toString())) {
            fragment.openCompletedCourse((fragment.courseList.get(position).get("courseId")).toString()
                    , (fragment.courseList.get(position).get("finish")).toString(),
                    (fragment.courseList.get(position).get("totalLessonCount")).toString());
        }
    }
}
