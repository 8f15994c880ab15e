/*
 * Shows a list dialog of options that the activity builds from R.array.sex_array under the "sex"
 * key, using the same uploadCallback listener as the age dialog.
 */
package com.solvevo.main;

import android.view.View;

import com.el.ui.common.dialog.ListViewDialog;

class UserInfoSexClickListener implements View.OnClickListener{

	final OModifyUserInformation activity;
	UserInfoSexClickListener(OModifyUserInformation activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		ListViewDialog loadingDialog = new ListViewDialog(activity, activity.loadOptionList(R.array.sex_array,"sex"));
		loadingDialog.setListener(activity.uploadCallback);
		loadingDialog.show();
	}

}
