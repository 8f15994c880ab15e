/*
 * Click handler on the settings screen that opens OFAQActivity on top of it.
 */
package com.solvevo.main;

import android.content.Intent;
import android.view.View;

class SettingFaqClickListener implements View.OnClickListener {

	final MyHomeSettingActivity activity;
	SettingFaqClickListener(MyHomeSettingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, OFAQActivity.class);
        activity.startActivity(intent);
	}

}
