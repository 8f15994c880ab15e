/*
 * Waits one second on a background thread, then shows the item's radio group and enables it on the
 * UI thread, so the choices stay unavailable during the delay. doInBackground and onPostExecute
 * only delegate to waitAndComplete and onTaskComplete.
 */
package com.el.ui.topic.widget;

import android.os.AsyncTask;
import android.view.View;

/**
 * 预览中，不接收用户的选择
 * 
 * 
 */
class TestRadioLoadTask extends AsyncTask<String, Object, String> {

	final TestRadioListenAndChooseItem item;

	TestRadioLoadTask(final TestRadioListenAndChooseItem item) {
		super();
		this.item = item;
	}

	protected String waitAndComplete(String... params) {
		// 等待一秒钟
		try {
			// An interrupt ends the wait early, but "completed" is still returned.
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return "completed";
	}

	protected void onTaskComplete(String result) {
		super.onPostExecute(result);
		// This runs from onPostExecute on the main thread, where views may be changed.
		item.radioGroup.setVisibility(View.VISIBLE);
		item.setRadioGroupEnable(true);
	}

	@Override
	protected String doInBackground(String... params) {
		return waitAndComplete(params);
	}

	@Override
	protected void onPostExecute(String result) {
		onTaskComplete(result);
	}
}
