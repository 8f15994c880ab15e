/*
 * Click handler that launches OSoundEffectSettingActivity from the settings screen.
 */
package com.solvevo.main;

import android.content.Intent;
import android.view.View;

class SettingSoundEffectClickListener implements View.OnClickListener{

	final MyHomeSettingActivity activity;
	SettingSoundEffectClickListener(MyHomeSettingActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, OSoundEffectSettingActivity.class);
		activity.startActivity(intent);
	}

}
