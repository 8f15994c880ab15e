/*
 * Save button handler that calls saveSettings on the sound effect screen and then closes it.
 */
package com.solvevo.main;

import android.view.View;

class SoundEffectSaveClickListener implements View.OnClickListener {
    final OSoundEffectSettingActivity owner;

    SoundEffectSaveClickListener(OSoundEffectSettingActivity owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        owner.saveSettings();
        owner.finish();
    }
}
