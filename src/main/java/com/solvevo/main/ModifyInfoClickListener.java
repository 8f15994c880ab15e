/*
 * Back handler for the profile editor. With pending changes it calls confirmDiscard; otherwise it
 * closes the screen at once.
 */
package com.solvevo.main;

import android.view.View;

class ModifyInfoClickListener implements View.OnClickListener{
    final OModifyUserInformation owner;

    ModifyInfoClickListener(OModifyUserInformation owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        if (owner.avatarChanged) {
            owner.confirmDiscard();
        } else {
            owner.finish();
        }
    }
}
