/*
 * Ignores any delivered data. When the source signals completion, it has the owner play its first
 * segment.
 */
package com.solvevo.main;

import com.solvevo.callback.DataListener;

class RepeatActionListener implements DataListener {
	final PageRepeatAfterMeActivityTest owner;

	RepeatActionListener(PageRepeatAfterMeActivityTest owner) {
		this.owner = owner;
	}

	@Override
	public void onData(Object object) {

	}

	@Override
	public void onComplete() {
		owner.playFirstSegment();

	}
}
