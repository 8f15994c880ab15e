/*
 * Opens OAboutUsListActivity from the settings screen; the AboutUsList click listeners work on
 * that activity.
 */
package com.solvevo.main;

import android.content.Intent;
import android.view.View;

class SettingAboutUsClickListener implements View.OnClickListener{
	
	final MyHomeSettingActivity activity;
	SettingAboutUsClickListener(MyHomeSettingActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, OAboutUsListActivity.class);
        activity.startActivity(intent);
	}

}
