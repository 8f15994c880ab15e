/*
 * Receives playback state callbacks for the item and passes only progress values on, to
 * setProgressPalyBack. Stop is logged, and start and pause are ignored.
 */
package com.el.ui.topic.widget;

import com.android.dtools.util.AppLog;
import com.solvevo.callback.StateListener;

class ListenAndReadPlayCallback implements StateListener{

	final ListenAndReadItem item;

	ListenAndReadPlayCallback(final ListenAndReadItem item) {
		this.item = item;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onStop() {
		AppLog.logInfo("ListenAndReadItem", "==========onPlayBegin==============");
	}
	
	@Override
	public void onProgress(int progress) {
		AppLog.logInfo("ListenAndReadItem", "==========onPlayProgress=============="+progress);
		// Each progress value is handed to the item unchanged.
		item.setProgressPalyBack(progress);
	}


}
