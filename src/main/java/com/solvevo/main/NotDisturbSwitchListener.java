/*
 * Shows the do-not-disturb time rows while the switch is on and hides them when it is off.
 * INVISIBLE is used, so the hidden rows keep their space in the layout.
 */
package com.solvevo.main;

import android.view.View;
import android.widget.CompoundButton;

class NotDisturbSwitchListener implements CompoundButton.OnCheckedChangeListener{
    final ONotDisturbActivity owner;

    NotDisturbSwitchListener(ONotDisturbActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            owner.timeLayout.setVisibility(View.VISIBLE);
        } else {
            owner.timeLayout.setVisibility(View.INVISIBLE);
        }
    }
}
