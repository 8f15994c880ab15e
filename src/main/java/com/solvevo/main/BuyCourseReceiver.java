/*
 * Listens for the buy-course broadcast and, when it arrives, makes the learning fragment reload
 * its course list so a newly bought course can appear; any other action is only logged.
 */
package com.solvevo.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.dtools.util.AppLog;

class BuyCourseReceiver extends BroadcastReceiver {
    final MyCourseLearningFragment fragment;

    BuyCourseReceiver(MyCourseLearningFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        AppLog.logInfo("MyCourseLearningFragment", "==============intent================" + action);
        if ("com.galvivo.main.buy_course".equals(action)) {
            fragment.loadCourses();
        }
    }
}
