package com.el.ui.topic.widget;

import android.view.View;

import com.android.dtools.util.AppLog;

class ReadClickListener implements View.OnClickListener {
	final ListenAndReadItemTest test;
	ReadClickListener(ListenAndReadItemTest test) {
		super();
		this.test = test;
	}

	@Override
	public void onClick(View v) {
		AppLog.logInfo("ListenAndReadItem", "speak=============================" + test.lastAction);
		// handleAction runs only when switching actions. Repeated taps only toggle
		// controlRecognizer with state index 3.
		if (test.lastAction != 3) {
			test.handleAction(3);
		}
		
		test.controlRecognizer(test.actionStates[3]);
	}
}
