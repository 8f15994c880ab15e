/*
 * Opens OModifyNiceNameActivity, where ModifyNiceNameClickListener and ModifyNiceNameTask carry
 * out the nickname change.
 */
package com.solvevo.main;

import android.content.Intent;
import android.view.View;

class UserInfoNiceNameClickListener implements View.OnClickListener{

	final OModifyUserInformation activity;
	UserInfoNiceNameClickListener(OModifyUserInformation activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent nicknameIntent = new Intent(activity, OModifyNiceNameActivity.class);
		activity.startActivity(nicknameIntent);
	}

}
