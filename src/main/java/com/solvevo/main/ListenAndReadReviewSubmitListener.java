/*
 * On tap, submits the page's scores labelled "exercise" through submitTopic, then returns result
 * code 1 with a "test" extra and closes the activity.
 */
package com.solvevo.main;

import android.content.Intent;
import android.view.View;

import com.android.dtools.util.CommonUtils;

class ListenAndReadReviewSubmitListener implements View.OnClickListener {

	final PageListenAndReadReviewActivity activity;

	ListenAndReadReviewSubmitListener(PageListenAndReadReviewActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.submitTopic(activity.pageId, CommonUtils.copyMap(activity.scores), "exercise");

		Intent intent=new Intent();
		intent.putExtra("test", "dws");
		activity.setResult(1,intent);
		activity.finish();
	}
}
