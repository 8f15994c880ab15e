/*
 * Finishes the CommonBaseActivity it holds when clicked. CommonBaseActivity.bindBackButton
 * attaches it to the header's left view.
 */
package com.solvevo.main.base;

import android.view.View;

class CommonBaseBackListener implements View.OnClickListener
{
	final CommonBaseActivity activity;

	CommonBaseBackListener(CommonBaseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
