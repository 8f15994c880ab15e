/*
 * Forwards every change of the checked radio button to the test item's submitResult, passing the
 * new checked id. When the group is cleared, the RadioGroup reports -1, which is passed on as
 * well.
 */
package com.el.ui.topic.widget;

import android.widget.RadioGroup;

import com.android.dtools.util.AppLog;

class TestRadioCheckedListener implements RadioGroup.OnCheckedChangeListener {

	final TestRadioListenAndChooseItem item;

	TestRadioCheckedListener(final TestRadioListenAndChooseItem item) {
		this.item = item;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		AppLog.logInfo("RadioListenAndChooseItem", "checkedId:" + checkedId);
		item.submitResult(checkedId);

	}

}
