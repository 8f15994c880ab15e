/*
 * Dialog button handler that dismisses the dialog and closes the profile editor without uploading
 * the changes queued in updateParams.
 */
package com.solvevo.main;

import android.content.DialogInterface;

class ModifyInfoDismissListener implements DialogInterface.OnClickListener {
    final OModifyUserInformation owner;

    ModifyInfoDismissListener(OModifyUserInformation owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.finish();
    }
}
