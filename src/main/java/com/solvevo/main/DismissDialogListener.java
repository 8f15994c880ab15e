/*
 * Dialog button handler that only dismisses the dialog; the HomeActivity it keeps is not used in
 * the click.
 */
package com.solvevo.main;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;

    DismissDialogListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
