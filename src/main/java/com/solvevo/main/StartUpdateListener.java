/*
 * Dialog confirm handler that starts UpdateAppService, passing the app_name string resource as the
 * "app_name" extra; the dialog and which arguments are not read.
 */
package com.solvevo.main;

import android.content.DialogInterface;
import android.content.Intent;

import com.android.dtools.util.AppLog;

class StartUpdateListener implements DialogInterface.OnClickListener {
    final UserLoginActivity activity;
    StartUpdateListener(UserLoginActivity activity) {this.activity = activity;}
    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppLog.logDebug("=======", "22222222222");
        Intent startUpdate = new Intent(activity, UpdateAppService.class);
        startUpdate.putExtra("app_name", activity.getResources().getString(R.string.app_name));
        activity.startService(startUpdate);

    }
}
