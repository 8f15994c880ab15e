/*
 * Saves difficulty 1, 2 or 3 through the activity when radio0, radio1 or radio2 is checked; any
 * other id, such as -1 when the group is cleared, saves nothing.
 */
package com.solvevo.main;

import android.widget.RadioGroup;

class GoalSettingCheckedListener implements RadioGroup.OnCheckedChangeListener{
	
	final OGoalSettingActivity activity;
	GoalSettingCheckedListener(OGoalSettingActivity activity){
		this.activity = activity;
	}
	

	@Override
	public void onCheckedChanged(RadioGroup arg0, int arg1) {
		switch (arg1) {
		case R.id.radio0:
			activity.saveDifficulty(1);
			break;
		case R.id.radio1:
			activity.saveDifficulty(2);
			break;
		case R.id.radio2:
			activity.saveDifficulty(3);
			break;
		}
	}

}
