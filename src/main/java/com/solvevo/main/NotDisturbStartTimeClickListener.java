/*
 * Points the do-not-disturb time picker at the start time label, so later picker changes are
 * written there. It then seeds the picker from that label's text.
 */
package com.solvevo.main;

import android.view.View;

class NotDisturbStartTimeClickListener implements View.OnClickListener{
final ONotDisturbActivity owner;

    NotDisturbStartTimeClickListener(ONotDisturbActivity owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        owner.selectedTimeText = owner.beginTimeText;
        // Text such as 7:05 splits at the colon into hour 7 and minute 5, so the label must
        // contain a colon.
        owner.setPickerTime(Integer.parseInt(owner.beginTimeText.getText().toString().split(":")[0]),
                Integer.parseInt(owner.beginTimeText.getText().toString().split(":")[1]));
    }

}
