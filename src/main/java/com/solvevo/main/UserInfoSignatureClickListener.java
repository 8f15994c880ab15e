/*
 * Opens OPersonalSignatureActivity from the OModifyUserInformation screen on each click.
 */
package com.solvevo.main;

import android.content.Intent;
import android.view.View;

class UserInfoSignatureClickListener implements View.OnClickListener{
	
	final OModifyUserInformation activity;
	UserInfoSignatureClickListener(OModifyUserInformation activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		Intent signatureIntent = new Intent(activity, OPersonalSignatureActivity.class);
		activity.startActivity(signatureIntent);
	}

}
