package com.solvevo.main;

import android.view.View;

/**
 * Replay button handler for the test page. It only calls exitTest.
 */
class RepeatAfterMeTestReplayListener implements View.OnClickListener {

	final PageRepeatAfterMeActivityTest activity;

	RepeatAfterMeTestReplayListener(PageRepeatAfterMeActivityTest activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.exitTest();
	}
}
