/*
 * Dialog confirm handler that starts UpdateAppService with the app_name string resource under the
 * "app_name" extra; it does not dismiss the dialog itself.
 */
package com.solvevo.main;

import android.content.DialogInterface;
import android.content.Intent;

class SettingUpdateAppClickListener implements DialogInterface.OnClickListener{

	final MyHomeSettingActivity activity;
	SettingUpdateAppClickListener(MyHomeSettingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity, UpdateAppService.class);
    	intent.putExtra("app_name", activity.getResources().getString(R.string.app_name));
    	activity.startService(intent);

	}

}
