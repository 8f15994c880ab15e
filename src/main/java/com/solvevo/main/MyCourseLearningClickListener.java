/*
 * Click handler that only asks the learning-course fragment to refresh its courses.
 */
package com.solvevo.main;

import android.view.View;

class MyCourseLearningClickListener implements View.OnClickListener {
    final MyCourseLearningFragment fragment;

    MyCourseLearningClickListener(MyCourseLearningFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.refreshCourses();
    }
}
