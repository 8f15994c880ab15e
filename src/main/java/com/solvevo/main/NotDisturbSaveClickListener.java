package com.solvevo.main;

import android.view.View;

class NotDisturbSaveClickListener implements View.OnClickListener{
	
    final ONotDisturbActivity owner;

    NotDisturbSaveClickListener(ONotDisturbActivity owner) {
        this.owner = owner;
    }

    /**
     * Saves the settings first, then closes the screen.
     */
    public void onClick(View view) {
        owner.saveSettings();
        owner.finish();
    }

}
