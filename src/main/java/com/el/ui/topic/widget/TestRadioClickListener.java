/*
 * Holds a TestRadioListenAndChooseItem, but clicks have no effect because the handler is empty.
 */
package com.el.ui.topic.widget;

import android.view.View;

/**
 * 监听单击事件
 * 
 * 
 */
class TestRadioClickListener implements View.OnClickListener {

	final TestRadioListenAndChooseItem item;

	TestRadioClickListener(final TestRadioListenAndChooseItem item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {

	}

}
