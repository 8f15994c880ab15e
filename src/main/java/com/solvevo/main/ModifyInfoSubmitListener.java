/*
 * Dialog button handler that uploads the profile changes queued in updateParams through a new
 * ModifyUserInfoTask, which closes the editor on success.
 */
package com.solvevo.main;

import android.content.DialogInterface;

class ModifyInfoSubmitListener implements DialogInterface.OnClickListener{
    final OModifyUserInformation owner;

    ModifyInfoSubmitListener(OModifyUserInformation owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        new ModifyUserInfoTask(owner).execute(owner.updateParams);
    }
}
