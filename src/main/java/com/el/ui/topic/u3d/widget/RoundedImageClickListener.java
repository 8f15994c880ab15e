/*
 * Click handler for the avatar in ViewAndReadView; it only writes a log line under that view's
 * tag.
 */
package com.el.ui.topic.u3d.widget;

import android.view.View;

import com.android.dtools.util.AppLog;

class RoundedImageClickListener implements View.OnClickListener {

	final ViewAndReadView view;
	
	RoundedImageClickListener(ViewAndReadView view){
		this.view = view;
	}
	
	@Override
	public void onClick(View v) {
		AppLog.logInfo(view.tag, "===roundedImageView===onclick==");
	}
}
