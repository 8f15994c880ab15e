package com.solvevo.main;

import android.view.View;

class PhoneWayNextListener implements View.OnClickListener
{
	final UserRegisterPhoneWayActivity activity;

	PhoneWayNextListener(UserRegisterPhoneWayActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		// The click only toggles phone/email input; nothing else is started here.
		activity.switchInputWay();
	}
}
