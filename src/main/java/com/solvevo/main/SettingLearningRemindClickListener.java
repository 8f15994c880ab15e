/*
 * Opens OLearningRemindActivity from settings; the reminder switch, time and save listeners in
 * this package work on that activity.
 */
package com.solvevo.main;

import android.content.Intent;
import android.view.View;

class SettingLearningRemindClickListener implements View.OnClickListener{

	final MyHomeSettingActivity activity;
	SettingLearningRemindClickListener(MyHomeSettingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,OLearningRemindActivity.class);
		activity.startActivity(intent);
	}

}
