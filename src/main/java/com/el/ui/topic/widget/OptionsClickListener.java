/*
 * On each click, opens a ProgressDialogExplain that shows the items given at construction.
 */
package com.el.ui.topic.widget;

import android.view.View;

import com.el.ui.common.dialog.ProgressDialogExplain;

class OptionsClickListener implements View.OnClickListener{

	/**
	 * Passed in at construction and shown unchanged on every click.
	 */
	String[] items;
	
	final ListenAndReadItemTest test;
	public OptionsClickListener(ListenAndReadItemTest test,String[] items) {
		super();
		this.test = test;
		this.items = items;
	}

	@Override
	public void onClick(View v) {
		ProgressDialogExplain dialog = new ProgressDialogExplain(test.context);
		dialog.showExplain(items);
		dialog.show();
	}
	
}
