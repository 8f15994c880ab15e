package com.solvevo.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.el.ui.topic.widget.NoticeSentenceItem;

import java.util.List;
import java.util.Map;

/**
 * One NoticeSentenceItem row per pushed sentence (a map with stemEN and stemCN); tapping the
 * English line speaks it.
 */
public class SentenceAdapter extends BaseAdapter {
	private Context context;
	private List items;

	public SentenceAdapter(NoticeSentenceActivity activity, Context context, List items) {
		this.context = context;
		this.items = items;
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
		// A reused row is rebound; bindData leaves a line unchanged when its key is missing.
		NoticeSentenceItem item = convertView instanceof NoticeSentenceItem
				? (NoticeSentenceItem) convertView : new NoticeSentenceItem(context);
		item.bindData((Map) items.get(position));
		return item;
	}
}
