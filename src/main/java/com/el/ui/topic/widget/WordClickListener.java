/*
 * Looks up a tapped word: it highlights the word on the row, then sends a map with type "dict" and
 * the word to the row's callback listener, the same listener that receives "genDu" maps.
 */
package com.el.ui.topic.widget;

import android.view.View;

import com.android.dtools.util.AppLog;
import com.el.android.entity.WordInfo;

import java.util.HashMap;
import java.util.Map;

class WordClickListener implements View.OnClickListener {
	final ListenAndReadItemView view;
	WordInfo wordInfo;

	public WordClickListener(ListenAndReadItemView listenAndReadItemView, WordInfo wordInfo) {
		super();
		this.view = listenAndReadItemView;
		this.wordInfo = wordInfo;
	}

	@Override
	public void onClick(View v) {
		view.highlightWord(wordInfo);
		Map<String,Object> data = new HashMap<String,Object>();
		data.put("type", "dict");
		data.put("dict", wordInfo.getWord());
		AppLog.logInfo("ListenAndReadItemView","WordClick:"+wordInfo.getWord());
		view.callBackListener.onData(data);
	}
}
