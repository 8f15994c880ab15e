/*
 * Handles the follow-read button. It checks the topic's stem and translation segments, then resets
 * playback and sends both segment arrays to callBackListener under type "genDu".
 */
package com.el.ui.topic.widget;

import android.view.View;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

class ListenAndReadTestGenDuClickListener implements View.OnClickListener {
	final ListenAndReadItemTest test;
	ListenAndReadTestGenDuClickListener(ListenAndReadItemTest test) {
		super();
		this.test = test;
	}

	@Override
	public void onClick(View v) {
		String[] stemEnSegments = test.topic.getStemSegment();
		String[] stemCnSegments = test.topic.getTranslationSegment();
		// A null or empty stem array stops here with a toast.
		if (stemEnSegments == null || stemEnSegments.length <= 0) {
			Toast.makeText(test.context, "没有跟读的内容！", Toast.LENGTH_SHORT).show();
		} else if (stemEnSegments != null && stemCnSegments != null && stemEnSegments.length != stemCnSegments.length) {
			Toast.makeText(test.context, "数据格式异常！", Toast.LENGTH_SHORT).show();
		} else {
			// Playback is reset even when no callback listener is set.
			test.resetPlayback();
			if (test.callBackListener != null) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("type", "genDu");
				map.put("stemEnSegment",test.topic.getStemSegment());
				map.put("stemCnSegment",test.topic.getTranslationSegment());
				test.callBackListener.onData(map);
			}
			
		}
	}
}
