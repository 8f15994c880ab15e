package com.solvevo.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.el.ui.common.widget.CourseListViewItem;

import java.util.List;
import java.util.Map;

/**
 * One CourseListViewItem per course map of the list it is given.
 */
public class CourseListAdapter extends BaseAdapter {
	private Context context;
	private List courseList;

	public CourseListAdapter(CourseListActivity activity, Context context, List courseList) {
		this.context = context;
		this.courseList = courseList;
	}

	@Override
	public int getCount() {
		return courseList.size();
	}

	@Override
	public Object getItem(int position) {
		return courseList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CourseListViewItem itemView = (CourseListViewItem) convertView;
		if (itemView == null) {
			itemView = new CourseListViewItem(context);
		}
		itemView.bind((Map) courseList.get(position));
		return itemView;
	}
}
