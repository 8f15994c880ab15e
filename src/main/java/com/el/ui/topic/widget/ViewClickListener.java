/*
 * On a click of the item view, puts spannableStem back into stemEn and then calls
 * callBackListener.onComplete.
 */
package com.el.ui.topic.widget;

import android.view.View;

import com.android.dtools.util.AppLog;

class ViewClickListener implements View.OnClickListener{

	final ListenAndReadItemView view;
	ViewClickListener(ListenAndReadItemView view) {
		super();
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		AppLog.logInfo("ListenAndReadItemView", "====rootLinearLayout======onClick====");
		// The stem text is restored before the callback runs.
		view.stemEn.setText(view.spannableStem);
		view.callBackListener.onComplete();
	}
	
}
