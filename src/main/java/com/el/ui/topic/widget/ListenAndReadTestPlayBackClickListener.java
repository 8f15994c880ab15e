/*
 * Handles the playback button. It shows a toast and returns when no recording exists at the path
 * built from pageId and topicId. Otherwise it switches to action 2 if needed and toggles playback
 * with that action's state.
 */
package com.el.ui.topic.widget;

import android.view.View;
import android.widget.Toast;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.FileUtil;

class ListenAndReadTestPlayBackClickListener implements View.OnClickListener{

	final ListenAndReadItemTest test;
	ListenAndReadTestPlayBackClickListener(ListenAndReadItemTest test) {
		super();
		this.test = test;
	}

	@Override
	public void onClick(View v) {
		AppLog.logInfo("ListenAndReadItem", "play================back=============" + test.lastAction);
		if (!FileUtil.fileExists(test.buildPath(test.pageId, test.topicId))) {
			Toast.makeText(test.context, "您还没有录音！", Toast.LENGTH_SHORT).show();
			return;
		}
		// handleAction runs only when switching from another action; repeated taps only pass
		// actionStates[2] again.
		if (test.lastAction != 2) {
			test.handleAction(2);
		}
		
		test.controlPlayBack(test.actionStates[2]);
	}
}
