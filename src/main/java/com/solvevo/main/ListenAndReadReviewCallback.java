/*
 * Takes result maps from the review rows and passes each one's topicId and result to the
 * activity's recordScore. A null item is ignored, and completion does nothing.
 */
package com.solvevo.main;

import com.el.android.entity.LeResult;
import com.solvevo.callback.DataListener;

import java.util.Map;

class ListenAndReadReviewCallback implements DataListener {

	final PageListenAndReadReviewActivity activity;

	ListenAndReadReviewCallback(PageListenAndReadReviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onData(Object item) {
		if(item != null){
			Map node = (Map) item;
			activity.recordScore(node.get("topicId").toString(), (LeResult)node.get("result"));
		}
	}
	@Override
	public void onComplete() {

	}
}
