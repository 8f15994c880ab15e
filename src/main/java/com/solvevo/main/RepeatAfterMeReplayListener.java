/*
 * Tapping replay ends the practice through the activity's finishPractice; nothing else happens
 * here.
 */
package com.solvevo.main;

import android.view.View;

class RepeatAfterMeReplayListener implements View.OnClickListener {

	final PageRepeatAfterMeActivity activity;

	RepeatAfterMeReplayListener(PageRepeatAfterMeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finishPractice();
	}
}
