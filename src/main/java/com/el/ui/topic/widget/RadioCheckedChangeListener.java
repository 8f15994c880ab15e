/*
 * Calls the item's submitAnswer whenever the checked radio button changes. The checked id is only
 * logged and is not passed to submitAnswer.
 */
package com.el.ui.topic.widget;

import android.widget.RadioGroup;

import com.android.dtools.util.AppLog;

class RadioCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

	final RadioListenAndChooseItem item;

	RadioCheckedChangeListener(final RadioListenAndChooseItem item) {
		this.item = item;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		AppLog.logInfo("RadioListenAndChooseItem", "checkedId:" + checkedId);
		item.submitAnswer();
	}

}
