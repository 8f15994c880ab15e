/*
 * Copies the reminder switch into the activity's remindEnabled field on every toggle; the listener
 * itself stores nothing else.
 */
package com.solvevo.main;

import android.widget.CompoundButton;

class LearningRemindSwitchListener implements CompoundButton.OnCheckedChangeListener {

	final OLearningRemindActivity activity;
	LearningRemindSwitchListener(OLearningRemindActivity activity){
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.remindEnabled = isChecked;
	}

}
