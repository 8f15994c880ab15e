/*
 * When the preview reports "completed", this starts a TestRadioLoadTask for the item. The task
 * waits one second, then shows and enables the radio group. Any other result is ignored.
 */
package com.el.ui.topic.widget;

import com.android.dtools.util.AppLog;
import com.solvevo.callback.ResultListener;

/**
 * 监听预览完成
 * 
 * 
 */
class TestRadioCompletionCallback implements ResultListener {

	final TestRadioListenAndChooseItem item ;

	TestRadioCompletionCallback(final TestRadioListenAndChooseItem item) {
		this.item = item;

	}

	@Override
	public void onResult(Object data) {
		// equals on the literal is false for a null result, so null is ignored as well.
		if ("completed".equals(data)) {
			AppLog.logInfo("RadioListenAndChooseItem", "start");
			new TestRadioLoadTask(item).execute();
			AppLog.logInfo("RadioListenAndChooseItem", "end");
		}
	}

}
