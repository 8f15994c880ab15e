/*
 * Passes each click on to the settings activity's checkUpdate method.
 */
package com.solvevo.main;

import android.view.View;

class SettingItemClickListener implements View.OnClickListener{
	final MyHomeSettingActivity activity;
	SettingItemClickListener(MyHomeSettingActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.checkUpdate();
	}

}
