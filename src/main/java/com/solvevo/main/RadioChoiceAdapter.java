package com.solvevo.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.el.ui.topic.widget.RadioListenAndChooseItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One question row per Radio topic of the listen-and-choose page. Each row is built once and
 * kept, so its buttons and the learner's choice survive scrolling; its answers go to the page
 * through RadioListenCallback.
 */
public class RadioChoiceAdapter extends BaseAdapter {
	final PageRadioListenAndChoose choose;
	private Context context;
	private List<Map<String, Object>> topics;
	private Map<Integer, RadioListenAndChooseItem> items = new HashMap<Integer, RadioListenAndChooseItem>();

	public RadioChoiceAdapter(PageRadioListenAndChoose choose, Context context, List<Map<String, Object>> topics) {
		this.choose = choose;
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
		RadioListenAndChooseItem item = items.get(position);
		if (item == null) {
			item = new RadioListenAndChooseItem(context);
			item.bindTopicWithCallback(topics.get(position), new RadioListenCallback(choose));
			items.put(position, item);
		}
		return item;
	}
}
