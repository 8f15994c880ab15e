/*
 * Builds test list rows, one ListenAndReadItemTest per topic map, mirroring state kept on
 * PageListenAndReadTest. position marks the playing row, scores gives each row's score by topic
 * id, and answers gives recognised text to show.
 */
package com.solvevo.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.el.ui.topic.widget.ListenAndReadItemTest;

import java.util.List;
import java.util.Map;

public class ListenAndReadTestAdapter extends BaseAdapter {

	final PageListenAndReadTest test;
	private Context context;
	private List items;
	public ListenAndReadTestAdapter(PageListenAndReadTest test, Context context, List items){
		this.test = test;
		this.context=context;
		this.items=items;
	}
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListenAndReadItemTest node;
		if (convertView == null) {
			node = new ListenAndReadItemTest(context);
			node.bindTopic((Map)items.get(position));
			// The listener is attached only when a row is created, so recycled rows keep theirs.
			node.setCallBackListener(test.listener);
			// On first build, only the row at test.position opens as playing. Other new rows are
			// set not playing.
			if(position==test.position) {
				test.updatePlayback(node, position, true);
			} else {
				test.updatePlayback(node, position, false);
			}
		} else {
			node = (ListenAndReadItemTest) convertView;
			node.bindTopic((Map)items.get(position));
			// A recycled row calls updatePlayback only when its shown state is wrong for this
			// position.
			if(test.position == position) {
				if(!node.isShow()) {
					test.updatePlayback(node, position, true);
				}
			} else {
				if(node.isShow()) {
					test.updatePlayback(node, position, false);
				}
			}
		}
		// A missing score shows 0. Stored scores must be Float.
		if(test.scores.get(node.getTopicId())==null) {
			node.updateScore(0);
		} else {
			node.updateScore((Float) test.scores.get(node.getTopicId()));
		}
		// Recognised text is shown only for topics that have an answer, and the value must be a
		// String.
		if(test.answers.get(node.getTopicId())!=null) {
			node.showRecognitionText((String) test.answers.get(node.getTopicId()));
		}
		return node;
	}

}
