/*
 * Routes result maps from the test rows by their "type" entry. Evaluator results go to
 * onEvaluationResult, recognizer results go to putAnswer, and genDu opens
 * PageRepeatAfterMeActivityTest with the whole map. A null item, a type that is not a String, or
 * any other value is ignored.
 */
package com.solvevo.main;

import android.content.Intent;
import android.os.Bundle;

import com.solvevo.callback.DataListener;

import java.io.Serializable;
import java.util.Map;

class ListenAndReadTestCallback implements DataListener {

	final PageListenAndReadTest test;

	ListenAndReadTestCallback(PageListenAndReadTest test) {
		this.test = test;
	}

	@Override
	public void onData(Object item) {
		if(item != null){
			Map node = (Map) item;
			String type = null;
			if(node.get("type") instanceof String) {
				type = node.get("type").toString();
			}
			if("evaluator".equals(type)) {
				test.onEvaluationResult(node.get("topicId").toString(), node.get("result").toString());
			} else if("genDu".equals(type)) {
				Intent intent = new Intent(test, PageRepeatAfterMeActivityTest.class);
				Bundle bundle = new Bundle();
				// The map travels as a Serializable extra under "map", so its runtime class must
				// implement Serializable or the cast throws.
				bundle.putSerializable("map", (Serializable) node);
				intent.putExtras(bundle);
				test.startActivity(intent);
			} else if("recognizer".equals(type)) {
				test.putAnswer(node.get("topicId").toString(), node.get("result").toString());
			}
		}
	}
	@Override
	public void onComplete() {

	}
}
