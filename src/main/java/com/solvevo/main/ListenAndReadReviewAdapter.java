/*
 * Builds review list rows, one ListenAndReadItemView per topic map, and keeps each row in step
 * with state held on the activity. playingPosition decides which row is marked playing, and
 * scores, keyed by topic id, supplies the score each row shows.
 */
package com.solvevo.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.el.ui.topic.widget.ListenAndReadItemView;

import java.util.List;
import java.util.Map;

public class ListenAndReadReviewAdapter extends BaseAdapter {

	final PageListenAndReadReviewActivity activity;
	private Context context;
	private List items;
	public ListenAndReadReviewAdapter(PageListenAndReadReviewActivity activity, Context context, List items){
		this.activity = activity;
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
		ListenAndReadItemView node;
		if (convertView == null) {
			// The callback listener is set only when a row is created, so a recycled row keeps the
			// listener it got then.
			node = new ListenAndReadItemView(context);
			node.bindTopic((Map)items.get(position));
			node.setCallBackListener(activity.resultListener);
			// A new row opens as playing only when it is the current playing position. Every other
			// new row is explicitly set not playing.
			if(position==activity.playingPosition) {
				activity.setPlayingItem(node, position, true);
			} else {
				activity.setPlayingItem(node, position, false);
			}
		} else {
			node = (ListenAndReadItemView) convertView;
			node.bindTopic((Map)items.get(position));
			// A recycled row gets setPlayingItem only when its shown state is wrong for this
			// position, so rows already in the right state are left alone.
			if(activity.playingPosition == position) {
				if(!node.isShow()) {
					activity.setPlayingItem(node, position, true);
				}
			} else {
				if(node.isShow()) {
					activity.setPlayingItem(node, position, false);
				}
			}
		}
		// A topic with no recorded score shows 0. Stored values must be Float or the cast throws.
		if(activity.scores.get(node.getTopicId())==null) {
			node.updateScore(0);
		} else {
			node.updateScore((Float) activity.scores.get(node.getTopicId()));
		}
		return node;
	}

}
