/*
 * Handles the speak button. It switches the item to action 1 when a different action was used
 * last, then calls controlSpeak with the saved state of step 1.
 */
package com.el.ui.topic.widget;

import android.view.View;

import com.android.dtools.util.AppLog;

class ListenAndReadPlayClickListener implements View.OnClickListener {

	final ListenAndReadItem item;

	ListenAndReadPlayClickListener(final ListenAndReadItem item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		AppLog.logInfo("ListenAndReadItem", "speak=============================" + item.lastAction);
		
		if (item.lastAction != 1) {
			item.switchAction(1);
		}

		item.controlSpeak(item.stepStates[1]);
	}

}
