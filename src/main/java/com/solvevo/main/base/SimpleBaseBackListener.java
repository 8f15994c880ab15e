/*
 * Finishes its SimpleBaseActivity on click. SimpleBaseActivity.bindBackButton attaches it to the
 * header's left view.
 */
package com.solvevo.main.base;

import android.view.View;

class SimpleBaseBackListener implements View.OnClickListener
{
	final SimpleBaseActivity activity;

	SimpleBaseBackListener(SimpleBaseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
