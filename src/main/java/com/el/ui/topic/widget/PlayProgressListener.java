package com.el.ui.topic.widget;

import com.android.dtools.util.AppLog;
import com.solvevo.callback.StateListener;

/**
 * Forwards playback progress from the player's StateListener to the test's playback progress bar.
 */
class PlayProgressListener implements StateListener {
	
	final ListenAndReadItemTest test;
	PlayProgressListener(ListenAndReadItemTest test) {
		super();
		this.test = test;
	}

	@Override
	public void onProgress(int progress) {
		AppLog.logInfo("ListenAndReadItem", "==========onPlayProgress==============" + progress);
		// Each reported value goes to setProgressPalyBack unchanged.
		test.setProgressPalyBack(progress);
	}

	/**
	 * Start and pause need no handling; stop only logs.
	 */
	@Override
	public void onStart() {
		
	}

	@Override
	public void onStop() {
		AppLog.logInfo("ListenAndReadItem", "==========onPlayBegin==============");
	}

	@Override
	public void onPause() {
	}
}
