/*
 * Dialog button handler that opens UserLoginOutActivity with type "loginOut" and then dismisses
 * the dialog, without finishing HomeActivity.
 */
package com.solvevo.main;

import android.content.DialogInterface;
import android.content.Intent;

class LogoutDialogListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;

    LogoutDialogListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent login = new Intent(activity, UserLoginOutActivity.class);
        login.putExtra("type", "loginOut");
        activity.startActivity(login);
        dialog.dismiss();
    }
}
