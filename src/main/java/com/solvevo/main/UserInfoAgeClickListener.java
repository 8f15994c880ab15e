/*
 * Shows a list dialog of age options that the activity builds from R.array.age_array under the
 * "age" key, with the activity's uploadCallback as its listener.
 */
package com.solvevo.main;

import android.view.View;

import com.el.ui.common.dialog.ListViewDialog;

class UserInfoAgeClickListener implements View.OnClickListener {

	final OModifyUserInformation activity;
	UserInfoAgeClickListener(OModifyUserInformation activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		ListViewDialog loadingDialog = new ListViewDialog(activity, activity.loadOptionList(R.array.age_array,"age"));
		loadingDialog.setListener(activity.uploadCallback);
		loadingDialog.show();
	}

}
