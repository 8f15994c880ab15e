/*
 * Loads the next page when scrolling stops with the last adapter row visible. onScroll stores the
 * index of the last visible row in the view's offset, and onScrollStateChanged compares it with
 * the adapter's last index.
 */
package com.el.ui.common.widget;

import android.widget.AbsListView;

import com.android.dtools.util.AppLog;

class ViewPageScrollListener
  implements AbsListView.OnScrollListener
{
  final ViewPageItem view;
  
  ViewPageScrollListener(ViewPageItem viewPageItem)
  {
    this.view = viewPageItem;
  }
  
  public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    // Example: with rows 10 to 14 visible, this gives 10 + 5 - 1 = 14.
    this.view.offset = (firstVisibleItem + visibleItemCount - 1);
  }
  
  public void onScrollStateChanged(AbsListView listView, int scrollState)
  {
    if (this.view.adapter != null)
    {
      int lastIndex = this.view.adapter.getCount() - 1;
      // load the next page once scrolling stops at the last item
      if ((scrollState == 0) && (this.view.offset == lastIndex))
      {
        AppLog.logInfo("LOADMORE", "loading...");
        this.view.loadPage(this.view.count, this.view.pageSize, true);
      }
    }
  }
}
