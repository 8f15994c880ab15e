/*
 * On tap, submits the test scores labelled "test" via submitTopic, then sets result code 1 with a
 * "test" extra and closes the page.
 */
package com.solvevo.main;

import android.content.Intent;
import android.view.View;

import com.android.dtools.util.CommonUtils;

class ListenAndReadTestSubmitListener implements View.OnClickListener {

	final PageListenAndReadTest test;

	ListenAndReadTestSubmitListener(PageListenAndReadTest test) {
		this.test = test;
	}
	@Override
	public void onClick(View v) {
		test.submitTopic(test.pageId, CommonUtils.copyMap(test.scores), "test");

		Intent intent=new Intent();
		intent.putExtra("test", "dws");
		test.setResult(1,intent);
		test.finish();
	}
}
