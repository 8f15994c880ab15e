/*
 * Handles the generate button. It checks that the topic has stem segments and, when translations
 * exist, that both arrays have the same length. It then resets the item and sends both arrays to
 * callBackListener as "genDu" data.
 */
package com.el.ui.topic.widget;

import android.view.View;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

/**
 * 监听生成按钮动作
 * 
 * 
 */
class ListenAndReadGenerateClickListener implements View.OnClickListener {

	final ListenAndReadItem item;

	ListenAndReadGenerateClickListener(final ListenAndReadItem item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		String[] strings = item.listenAndRead.getStemSegment();
		String[] translationStrings = item.listenAndRead.getTranslationSegment();

		// A missing or empty stem array stops here with a toast; a null translation array is
		// allowed and passes the length check.
		if (strings == null || strings.length <= 0) {
			Toast.makeText(item.context, "没有跟读的内容！", Toast.LENGTH_SHORT).show();
			return;
		}else{
			if (strings != null && translationStrings != null && strings.length != translationStrings.length) {
				Toast.makeText(item.context, "数据格式异常！", Toast.LENGTH_SHORT).show();
				return;
			}else{
				// reset runs before the callback, so the item is already reset when the listener
				// receives the segments.
				item.reset();
			
				if (item.callBackListener != null) {
					Map<String, Object> d = new HashMap<String, Object>();
					d.put("type", "genDu");
					d.put("stemEnSegment", item.listenAndRead.getStemSegment());
					d.put("stemCnSegment", item.listenAndRead.getTranslationSegment());
					item.callBackListener.onData(d);
				}
			}
		}

	}

}
