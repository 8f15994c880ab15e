/*
 * Starts UserLoginOutActivity with type loginOut and finishes the settings screen, the same route
 * taken after a successful password change.
 */
package com.solvevo.main;

import android.content.Intent;
import android.view.View;

class SettingLogoutClickListener implements View.OnClickListener{

	final MyHomeSettingActivity activity;
	SettingLogoutClickListener(MyHomeSettingActivity activity){
		this.activity = activity;
	}
	
	
	@Override
	public void onClick(View v) {
        Intent intent = new Intent(activity, UserLoginOutActivity.class);
        intent.putExtra("type", "loginOut");
        activity.startActivity(intent);
        activity.finish();
	}
}
