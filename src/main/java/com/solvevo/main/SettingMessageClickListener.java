/*
 * Opens OMessageSettingActivity, whose practice and review switches write their settings through
 * the MessageSetting listeners.
 */
package com.solvevo.main;

import android.content.Intent;
import android.view.View;

class SettingMessageClickListener implements View.OnClickListener{

	final MyHomeSettingActivity activity;
	SettingMessageClickListener(MyHomeSettingActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, OMessageSettingActivity.class);
		activity.startActivity(intent);
	}

}
