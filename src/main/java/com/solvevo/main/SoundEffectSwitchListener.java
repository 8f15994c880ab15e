/*
 * Writes the sound effect switch state straight into UserLearningData at each toggle, before any
 * save button is pressed.
 */
package com.solvevo.main;

import android.widget.CompoundButton;

import com.el.android.service.learning.UserLearningData;

class SoundEffectSwitchListener implements CompoundButton.OnCheckedChangeListener{

    final OSoundEffectSettingActivity owner;

    SoundEffectSwitchListener(OSoundEffectSettingActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        UserLearningData.setSoundEffect(isChecked);
    }
}
