/*
 * Logs each change of the time picker and shows the new time in the activity's time text view as
 * hour:minute.
 */
package com.solvevo.main;

import android.widget.TimePicker;

import com.android.dtools.util.AppLog;

class LearningRemindTimeListener implements TimePicker.OnTimeChangedListener {
	final OLearningRemindActivity activity;
	LearningRemindTimeListener(OLearningRemindActivity activity){
		this.activity = activity;
	}

	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		AppLog.logInfo(activity.TAG, hourOfDay+"==="+minute);
		// Minutes are not zero-padded, so 9:05 shows as "9:5".
		activity.timeTextView.setText(hourOfDay+":"+minute);
	}
	
}
