/*
 * Receives two home broadcasts: one closes HomeActivity, the other reports that the account was
 * logged in elsewhere and asks the activity to show the login-conflict dialog.
 */
package com.solvevo.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.dtools.util.AppLog;
import com.el.android.service.learning.UserLearningData;

// 若自己的帐号在其他地方登录，则提示被踢出
class HomeExitReceiver extends BroadcastReceiver {
    final HomeActivity activity;

    HomeExitReceiver(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        //关闭Home
        if ("com.galvivo.main.f".equals(action)) {
            AppLog.logInfo("HomeActivity", "home 退出");
            activity.finish();
        }

        if ("com.galvivo.main.needLogin".equals(action)) {
            AppLog.logInfo("HomeActivity", "home 被踢出");
            // The conflict dialog appears only while a user JSON is stored, so a forced-logout
            // broadcast with no logged-in user is ignored.
            if (UserLearningData.getUserJson() != null)
                activity.showLoginConflictDialog();
        }
    }
}
