package com.solvevo.main;

import android.view.View;

class RepeatAfterMePlayToggleListener implements View.OnClickListener {

	final PageRepeatAfterMeActivity activity;

	RepeatAfterMePlayToggleListener(PageRepeatAfterMeActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		// Starts from the first segment only when idle at index 0. Any other state resets instead.
		if (activity.currentIndex == 0 && !activity.playing)
			activity.playFirstSegment();
		else
			activity.reset();
	}
}
