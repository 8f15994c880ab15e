/*
 * Loads the next page of comments when scrolling stops with the adapter's last row visible.
 * onScroll keeps pageCount as the last visible index, and onScrollStateChanged compares it with
 * the adapter's last index.
 */
package com.solvevo.main;

import android.widget.AbsListView;

import com.android.dtools.util.AppLog;

class CourseCommentScrollListener implements AbsListView.OnScrollListener
{
	final CourseCommentActivity activity;

	CourseCommentScrollListener(CourseCommentActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		// For example, a first visible row of 10 with 8 rows visible gives 17, the last visible
		// index.
		activity.pageCount = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		if (activity.commentAdapter != null)
		{
			int itemsLastIndex = activity.commentAdapter.getCount() - 1;
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && activity.pageCount == itemsLastIndex)
			{
				//数据已经滑动到底部，加载下一页
				AppLog.logInfo("LOADMORE", "loading...");
				// The next page starts at loadedCount, which this listener reads but never
				// changes.
				activity.fetchComments(activity.loadedCount, activity.pageSize, true);
			}
		}
	}
}
