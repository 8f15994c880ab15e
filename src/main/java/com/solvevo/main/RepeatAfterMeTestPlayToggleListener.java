/*
 * Starts playback from the first segment when the test page is at segment 0 and idle. In any other
 * state it resets playback instead.
 */
package com.solvevo.main;

import android.view.View;

class RepeatAfterMeTestPlayToggleListener implements View.OnClickListener {

	final PageRepeatAfterMeActivityTest activity;

	RepeatAfterMeTestPlayToggleListener(PageRepeatAfterMeActivityTest activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		if (activity.currentIndex == 0 && !activity.playing)
			activity.playFirstSegment();
		else
			activity.resetPlayback();
	}
}
