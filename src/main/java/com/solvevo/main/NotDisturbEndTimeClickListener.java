/*
 * Points the do-not-disturb time picker at the end time label and loads the picker with that
 * label's hour and minute.
 */
package com.solvevo.main;

import android.view.View;

class NotDisturbEndTimeClickListener implements View.OnClickListener{
final ONotDisturbActivity owner;

    NotDisturbEndTimeClickListener(ONotDisturbActivity owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        owner.selectedTimeText = owner.endTimeText;
        // The label must read as hour, colon, minute: 22:30 gives hour 22 and minute 30.
        owner.setPickerTime(Integer.parseInt(owner.endTimeText.getText().toString().split(":")[0]),
                Integer.parseInt(owner.endTimeText.getText().toString().split(":")[1]));
    }

}
