/*
 * Validates a topic's read-along segments when clicked and, if they pass, stops the row's playback
 * and passes the segments to the row's callback listener as a "genDu" map. The row view is the
 * shared state, and its topic, context and listener are read at click time.
 */
package com.el.ui.topic.widget;

import android.view.View;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

class GenDuClickListener implements View.OnClickListener {
	final ListenAndReadItemView view;

	GenDuClickListener(ListenAndReadItemView listenAndReadItemView){
		this.view = listenAndReadItemView;
	}

	@Override
	public void onClick(View v) {
		String[] stemEnSegment = view.topic.getStemSegment();
		String[] stemCnSegment = view.topic.getTranslationSegment();
		if(stemEnSegment== null || stemEnSegment.length <= 0){
			Toast.makeText(view.context, "没有跟读的内容！", Toast.LENGTH_SHORT).show();
			return ;
		}
		// English segments are required, but Chinese ones are optional. When Chinese segments are
		// present, the counts must match: for example, 3 English and 2 Chinese segments show the
		// format toast.
		if(stemEnSegment!=null && stemCnSegment!=null && stemEnSegment.length != stemCnSegment.length){
			Toast.makeText(view.context, "数据格式异常！", Toast.LENGTH_SHORT).show();
			return;
		}

		view.stopAll();

		if(view.callBackListener!=null){
			Map<String, Object> data = new HashMap<String, Object>();
			data.put("type", "genDu");
			data.put("stemEnSegment", view.topic.getStemSegment());
			data.put("stemCnSegment", view.topic.getTranslationSegment());
			data.put("evaluateType", view.topic.getEvaluateType()+"");

			view.callBackListener.onData(data);
		}
	}
}
