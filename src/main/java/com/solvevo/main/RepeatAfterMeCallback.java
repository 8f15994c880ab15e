/*
 * Ignores data events. When loading completes, it starts the repeat-after-me page on its first
 * segment.
 */
package com.solvevo.main;

import com.solvevo.callback.DataListener;

class RepeatAfterMeCallback implements DataListener {

	final PageRepeatAfterMeActivity activity;

	RepeatAfterMeCallback(PageRepeatAfterMeActivity activity) {
		this.activity = activity;
		
	}

	@Override
	public void onData(Object data) {
		
	}

	@Override
	public void onComplete() {
		activity.playFirstSegment();
	}

}
