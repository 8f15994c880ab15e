package com.solvevo.main;

import android.content.Intent;
import android.view.View;

class SettingPasswordModifyClickListener implements View.OnClickListener{

	final MyHomeSettingActivity activity;
	SettingPasswordModifyClickListener(MyHomeSettingActivity activity){
		this.activity = activity;
	}

	/**
	 * Opens the password change screen; no extras are passed.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MyHomePassworModifyActivity.class);
		activity.startActivity(intent);
	}

}
