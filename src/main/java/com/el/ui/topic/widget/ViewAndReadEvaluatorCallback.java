/*
 * Takes evaluation data maps and adds the item's topicId. It shows stars from total_score when the
 * "result" entry is an LeResult, then forwards the same map to item.callback if one is set.
 */
package com.el.ui.topic.widget;

import com.el.android.entity.LeResult;
import com.solvevo.callback.DataListener;

import java.util.Map;

class ViewAndReadEvaluatorCallback implements DataListener{

	final ViewAndReadItem item;
	
	ViewAndReadEvaluatorCallback(final ViewAndReadItem item){
		this.item = item;
	}
	
	@Override
	public void onData(Object data) {
		if (data != null) {
			Map<String, Object> resultData = (Map<String, Object>) data;
			// The map is changed in place, so the caller's map also gains topicId.
			resultData.put("topicId", item.topicId);
			
			Object result = resultData.get("result");
			// instanceof is false for null, so a missing result skips the stars but the map is
			// still forwarded.
			if(result instanceof LeResult){
				item.showStars(((LeResult)result).total_score);
			}
			
			if(item.callback != null){
				item.callback.onData(resultData);
			}
		}
	}

	@Override
	public void onComplete() {

	}
}
