/*
 * Click handler that starts OAboutUsActivity from the about-us list screen; it keeps the list
 * activity only so it can launch from it.
 */
package com.solvevo.main;

import android.content.Intent;
import android.view.View;

class AboutUsListToAboutClickListener implements View.OnClickListener{

	final OAboutUsListActivity activity;
	AboutUsListToAboutClickListener(OAboutUsListActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, OAboutUsActivity.class);
        activity.startActivity(intent);
	}

}
