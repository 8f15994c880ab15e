/*
 * Turns on the ViewPageItem's swipe-refresh spinner when run, to show that a load is in progress.
 */
package com.el.ui.common.widget;

class ViewPageRefreshStart
  implements Runnable
{
  final ViewPageItem view;
  
  ViewPageRefreshStart(ViewPageItem viewPageItem)
  {
    this.view = viewPageItem;
  }
  
  public void run()
  {
    this.view.swipeRefresh.setRefreshing(true);
  }
}
