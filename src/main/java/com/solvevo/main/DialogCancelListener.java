/*
 * Dialog button handler for the login screen that only dismisses the dialog; the stored activity
 * is never read.
 */
package com.solvevo.main;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final UserLoginActivity activity;
    DialogCancelListener(UserLoginActivity activity) {this.activity = activity;}
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
