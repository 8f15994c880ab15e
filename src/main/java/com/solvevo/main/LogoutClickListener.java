/*
 * Logs the user out locally and returns to the login screen. It starts delayedRunnable on a new
 * thread and clears the class session and cache. It then tells the server the user is offline,
 * wipes login, global and user prefs, clears the HTTP client and broadcasts the logout.
 */
package com.solvevo.main;

import android.content.Intent;
import android.view.View;

import com.android.dtools.util.MyApplication;
import com.android.dtools.util.UserPrefs;
import com.el.android.service.AudioUploadService;
import com.el.android.service.cache.CacheManager;
import com.el.android.service.learning.ClassSession;

class LogoutClickListener implements View.OnClickListener {

    final UserLoginOutActivity activity;
     LogoutClickListener(UserLoginOutActivity activity) {
            this.activity = activity;
        }

    @Override
    public void onClick(View v) {
        new Thread(activity.delayedRunnable).start();
        ClassSession.getInstance().clearClassInfo();
        CacheManager.clearMemory();
        CacheManager.reset();
        UserPrefs userPref = new UserPrefs(activity);
        // uid has to be read before clearUser wipes the prefs, because the offline notice needs
        // it.
        String uid = userPref.getUserString("uid");
        MyApplication.removeCached("user");
        AudioUploadService.sendServerLine(uid, "offLine");

        userPref.clearLogin(Boolean.valueOf(false));
        userPref.clearGlobal();
        // isKickOut is written after clearGlobal so the flag survives the wipe.
        userPref.putGlobalString("isKickOut", "true");
        userPref.clearUser();

        if (activity.httpClient != null) {
            activity.httpClient.removeAll();
        }

        activity.sendLogoutBroadcast();
        Intent intent = new Intent(activity, UserLoginActivity.class);
        activity.startActivity(intent);
        // finish removes this screen, so pressing back from the login screen does not return here.
        activity.finish();

    }

}
