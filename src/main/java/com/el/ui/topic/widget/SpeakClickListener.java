/*
 * Handles the speak button. It calls handleAction(1) only when another action was last used, then
 * toggles speaking with actionStates[1].
 */
package com.el.ui.topic.widget;

import android.view.View;

import com.android.dtools.util.AppLog;

class SpeakClickListener implements View.OnClickListener{

	final ListenAndReadItemTest test;
	
	SpeakClickListener(ListenAndReadItemTest test) {
		super();
		this.test = test;
	}

	@Override
	public void onClick(View v) {
		AppLog.logInfo("ListenAndReadItem", "speak=============================" + test.lastAction);
		if (test.lastAction != 1) {
			test.handleAction(1);
		}
		
		test.controlSpeak(test.actionStates[1]);
	}
}
