/*
 * Handles the test's stem play button. It selects action 0 through handleAction when a different
 * action was used last, then passes the saved state of action 0 to controlStemPlayback.
 */
package com.el.ui.topic.widget;

import android.view.View;

import com.android.dtools.util.AppLog;

class ListenAndReadTestPlayClickListener implements View.OnClickListener {
	
	final ListenAndReadItemTest test;
	
	ListenAndReadTestPlayClickListener(final ListenAndReadItemTest test){
		this.test = test;
	}

	@Override
	public void onClick(View v) {
		AppLog.logInfo("ListenAndReadItem", "play=============================" + test.lastAction);

		if (test.lastAction != 0) {
			test.handleAction(0);
		}

		test.controlStemPlayback(test.actionStates[0]);
	}
}
