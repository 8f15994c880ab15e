/*
 * Logs each click and opens OModifyUserInformation, the activity that the UserInfo click listeners
 * in this package work on.
 */
package com.solvevo.main;

import android.content.Intent;
import android.view.View;

import com.android.dtools.util.AppLog;

class PersonalToUserInfoClickListener implements View.OnClickListener {
	
	final MyHomePersonalActivity activity;
	
	PersonalToUserInfoClickListener(MyHomePersonalActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		AppLog.logInfo("MyHomePersonalActivity", "=======BtnClick========");
        Intent intent = new Intent(activity, OModifyUserInformation.class);
        activity.startActivity(intent);
	}
	
}
