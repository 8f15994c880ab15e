/*
 * Save-button handler that asks the reminder activity to store its current settings.
 */
package com.solvevo.main;

import android.view.View;

class LearningRemindSaveClickListener implements View.OnClickListener {

	final OLearningRemindActivity activity;
	LearningRemindSaveClickListener(OLearningRemindActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.saveSettings();
	}

}
