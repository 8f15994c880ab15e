/*
 * Supplies one ListenAndReadItemView per topic map to the listen-and-read list. It reuses recycled
 * views and keeps each row's highlight and score in step with the owning activity. The activity's
 * playingPosition decides, through setPlayingItem, which row is highlighted. Its scores map, keyed
 * by topic id, supplies the score each row shows.
 */
package com.solvevo.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.el.ui.topic.widget.ListenAndReadItemView;

import java.util.List;
import java.util.Map;

public class ListenAndReadAdapter extends BaseAdapter {
	final PageListenAndReadActivity owner;
	private Context context;
	/**
	 * Positions index straight into this list, so each item id is simply its position.
	 */
	private List<Map<String, Object>> topics;
	 
	   public ListenAndReadAdapter(PageListenAndReadActivity owner, Context context,List<Map<String, Object>> topics) {
		   this.owner = owner;
	        this.context = context;
	        this.topics = topics;
	    }
	 
	    @Override
	    public int getCount() {
	        return topics.size();
	    }
	 
	    @Override
	    public Object getItem(int position) {
	        return topics.get(position);
	    }
	 
	    @Override
	    public long getItemId(int position) {
	        return position;
	    }
	 
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ListenAndReadItemView item = null;
			// A fresh view gets the result listener once. playingPosition decides its first
			// highlight.
			if (convertView == null) {
				item = new ListenAndReadItemView(context);
				item.bindTopic(topics.get(position));
				item.setCallBackListener(owner.resultListener);
				if (position == owner.playingPosition) {
					owner.setPlayingItem(item, position, true);
				} else {
					owner.setPlayingItem(item, position, false);
				}
			} else {
				// A recycled view is rebound to its new topic. setPlayingItem is called only when
				// the view's shown state disagrees with playingPosition, so rows already in the
				// right state are left alone.
				item = (ListenAndReadItemView) convertView;
				item.bindTopic(topics.get(position));
				if (owner.playingPosition == position) {
					if (!item.isShow()) {
						owner.setPlayingItem(item, position, true);
					}
				} else {
					if (item.isShow()) {
						owner.setPlayingItem(item, position, false);
					}
		        }
			}
			// Topics with no recorded score show 0. Stored values must be Float, because they are
			// cast before being shown.
			if (owner.scores.get(item.getTopicId()) == null) {
				item.updateScore(0);
			} else {
				item.updateScore(((Float) owner.scores.get(item.getTopicId())).floatValue());
			}
			return item;
		}
	 
}
