/*
 * Creates a PhotoSettingDialog, stores it in the activity's loadingDialog field, wires its camera
 * and album buttons to PhotoPickerClickListener with the source "camera" or "album", and shows it.
 * Every click replaces the stored dialog with a new one.
 */
package com.solvevo.main;

import android.view.View;

import com.el.ui.common.dialog.PhotoSettingDialog;

class UserInfoPhotoClickListener implements View.OnClickListener{

	final OModifyUserInformation activity;
	UserInfoPhotoClickListener(OModifyUserInformation activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.loadingDialog = new PhotoSettingDialog(activity);
		activity.loadingDialog.setCameraClickListener(new PhotoPickerClickListener(activity, "camera"));
		activity.loadingDialog.setAlbumClickListener(new PhotoPickerClickListener(activity, "album"));
		activity.loadingDialog.show();
	}

}
