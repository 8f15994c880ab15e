/*
 * Backs a list view with the activity's commentList, reading that shared list on every call. Each
 * row is a CommentItemView bound to one entry's map.
 */
package com.solvevo.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.el.ui.common.widget.CommentItemView;

import java.util.Map;

public class CourseCommentAdapter extends BaseAdapter
{
	private Context context;
	final CourseCommentActivity activity;

	public CourseCommentAdapter(CourseCommentActivity activity, Context context)
	{
		this.activity = activity;
		this.context = context;
	}

	@Override
	public int getCount()
	{
		return activity.commentList.size();
	}

	@Override
	public Object getItem(int arg0)
	{
		return activity.commentList.get(arg0);
	}

	@Override
	public long getItemId(int arg0)
	{
		// The row position doubles as its id, so ids do not stay stable when the list changes.
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		CommentItemView view = null;
		// Recycled rows are cast and only rebound, which assumes every row view in this list is a
		// CommentItemView.
		if (convertView == null)
		{
			view = new CommentItemView(context);
		}
		else
		{
			view = (CommentItemView) convertView;
		}
		view.bind((Map) activity.commentList.get(position));
		return view;
	}
}
