/*
 * Dialog button handler that starts UpdateAppService, passing the app's display name from
 * resources under the extra "app_name"; the dialog is not dismissed here.
 */
package com.solvevo.main;

import android.content.DialogInterface;
import android.content.Intent;

class UpdateDialogListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;

    UpdateDialogListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent i = new Intent(activity, UpdateAppService.class);
        String appName = activity.getResources().getString(R.string.app_name);
        i.putExtra("app_name", appName);
        activity.startService(i);
    }
}
