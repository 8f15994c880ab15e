/*
 * On click, opens this app's own store listing through a market details URI built from the hosting
 * activity's package name.
 */
package com.solvevo.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class AboutUsListMarketClickListener implements View.OnClickListener {
	final OAboutUsListActivity activity;
	AboutUsListMarketClickListener(OAboutUsListActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String appPackageName = activity.getPackageName();
	    Uri uri = Uri.parse("market://details?id=" + appPackageName);
	    Intent it = new Intent(Intent.ACTION_VIEW, uri);
	    // The new-task flag lets the view intent start outside the current activity's task.
	    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    activity.startActivity(it);
	}

}
