/*
 * Writes each picked time into whichever label selectedTimeText points to; the start and end time
 * click handlers set that label.
 */
package com.solvevo.main;

import android.widget.TimePicker;

import com.android.dtools.util.AppLog;

class NotDisturbTimeChangedListener implements TimePicker.OnTimeChangedListener{
final ONotDisturbActivity owner;

    NotDisturbTimeChangedListener(ONotDisturbActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        AppLog.logInfo(owner.TAG, hourOfDay + "===" + minute);
        // Minutes are not zero-padded, so 9:05 is written as 9:5. The click handlers parse it back
        // with Integer.parseInt either way.
        owner.selectedTimeText.setText(hourOfDay + ":" + minute);
    }
}
