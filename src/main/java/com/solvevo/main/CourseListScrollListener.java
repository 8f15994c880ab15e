/*
 * Requests the next course page when scrolling comes to rest with the adapter's last row visible.
 * loadCount is rewritten on every scroll event to the index of the last visible row.
 */
package com.solvevo.main;

import android.widget.AbsListView;

import com.android.dtools.util.AppLog;

class CourseListScrollListener implements AbsListView.OnScrollListener
{
	final CourseListActivity activity;

	CourseListScrollListener(CourseListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		activity.loadCount = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		if (activity.adapter != null)
		{
			int itemsLastIndex = activity.adapter.getCount() - 1;
			// With 20 rows the last index is 19, so loading starts only if loadCount is exactly 19
			// when the list goes idle.
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && activity.loadCount == itemsLastIndex)
			{
				//数据已经滑动到底部，加载下一页
				AppLog.logInfo("LOADMORE", "loading...");
				// The request begins at the activity's offset field, which this listener reads but
				// never updates.
				activity.loadPage(activity.offset, activity.pageSize, true);
			}
		}
	}
}
