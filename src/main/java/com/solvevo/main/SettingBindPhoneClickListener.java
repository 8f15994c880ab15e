/*
 * Opens UserRegisterPhoneWayActivity with "binding" as the type extra and a fixed title extra, so
 * the phone screen starts in binding mode.
 */
package com.solvevo.main;

import android.content.Intent;
import android.view.View;

class SettingBindPhoneClickListener implements View.OnClickListener{
	final MyHomeSettingActivity activity;
	SettingBindPhoneClickListener(MyHomeSettingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, UserRegisterPhoneWayActivity.class);
		intent.putExtra("type", "binding");
		intent.putExtra("title", "\u7ed1\u5b9a\u624b\u673a");
		activity.startActivity(intent);
	}

}
