/*
 * Drives step 0 of a ListenAndReadItem: if another action was last active it switches to action 0,
 * then controls play with step 0's state.
 */
package com.el.ui.topic.widget;

import android.view.View;

import com.android.dtools.util.AppLog;

class PlayClickListener implements View.OnClickListener {
	final ListenAndReadItem item;

	PlayClickListener(ListenAndReadItem item){
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		AppLog.logInfo("ListenAndReadItem", "play============================="+item.lastAction);
		if(item.lastAction!=0){
			item.switchAction(0);
		}
		item.controlPlay(item.stepStates[0]);
	}
}
