/*
 * Logs each toggle of the practice switch and writes its state through
 * UserLearningData.setMsgSetting under the "practice" key, so the setting is stored on every
 * change and needs no separate save step.
 */
package com.solvevo.main;

import android.widget.CompoundButton;

import com.android.dtools.util.AppLog;
import com.el.android.service.learning.UserLearningData;

class MessageSettingPracticeListener implements CompoundButton.OnCheckedChangeListener{
	final OMessageSettingActivity activity;
	MessageSettingPracticeListener(OMessageSettingActivity activity){
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		AppLog.logInfo(activity.TAG, "============="+isChecked);
		UserLearningData.setMsgSetting("practice",isChecked);
	}

}
