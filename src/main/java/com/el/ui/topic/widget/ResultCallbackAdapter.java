/*
 * Enriches evaluation results before passing them on. Each non-null result map gets the row's
 * topicId. A LeResult under "result" is stored on the row and rendered with text built from
 * "recognizerResult" and "totalScore". The same map then goes to the row's callBackListener.
 */
package com.el.ui.topic.widget;

import com.el.android.entity.LeResult;
import com.solvevo.callback.DataListener;

import java.util.Map;

class ResultCallbackAdapter implements DataListener {
	final ListenAndReadItemView view;

	ResultCallbackAdapter(ListenAndReadItemView listenAndReadItemView){
		this.view = listenAndReadItemView;
	}

	@Override
	public void onComplete() {

	}

	@Override
	public void onData(Object arg0) {
		if(arg0 != null){
			Map data = (Map)arg0;
			data.put("topicId", view.topicId);
			StringBuffer sb = new StringBuffer();
			if(data.get("recognizerResult") != null){
				sb.append(data.get("recognizerResult").toString());
			}
			if(data.get("totalScore") != null){
				sb.append("my总分:" + data.get("totalScore").toString() + "   ");
			}

			if(data.get("result") != null){
				view.setSpeechResult((LeResult)data.get("result"));
				view.appendResultText((LeResult)data.get("result"),sb);
			}
			view.callBackListener.onData(data);
		}
	}
}
