/*
 * Playback state listener that only forwards progress values to its view; the start, stop and
 * pause callbacks do nothing.
 */
package com.el.ui.common.widget;

import com.solvevo.callback.StateListener;

class PlayBackListener implements StateListener {
    final PlayBackView view;

	PlayBackListener(PlayBackView view){
		super();
		this.view = view;
	}
	
	@Override
	public void onStart() {
		
	}

	@Override
	public void onProgress(int progress) {
		view.setProgressPalyBack(progress);
	}

	@Override
	public void onStop() {
		
	}

	@Override
	public void onPause() {
		
	}
}
