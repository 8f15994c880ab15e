/*
 * Adds the view's topicId to each evaluation data map and passes a non-null "result" entry, cast
 * to LeResult, to setSpeechResult. It then forwards the map to callBackListener.
 */
package com.el.ui.topic.widget;

import com.el.android.entity.LeResult;
import com.solvevo.callback.DataListener;

import java.util.Map;

class ViewEvaluatorCallback implements DataListener {

	final ListenAndReadItemView2 view;

	ViewEvaluatorCallback(final ListenAndReadItemView2 view) {
		this.view = view;
	}

	@Override
	public void onData(Object data) {
		if (data != null) {
			Map<String, Object> resultData = (Map<String, Object>) data;

			resultData.put("topicId", view.topicId);
			// A missing or null result skips setSpeechResult, but the map is still forwarded.
			if(resultData.get("result")!=null)
				view.setSpeechResult((LeResult) resultData.get("result"));
			view.callBackListener.onData(resultData);
		}
	}

	@Override
	public void onComplete() {

	}
}
