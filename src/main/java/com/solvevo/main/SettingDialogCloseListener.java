/*
 * Dismisses the dialog that was clicked; the button index passed in does not change what happens.
 */
package com.solvevo.main;

import android.content.DialogInterface;

class SettingDialogCloseListener implements DialogInterface.OnClickListener{
	
	final MyHomeSettingActivity activity;
	SettingDialogCloseListener(MyHomeSettingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

	}

}
