/*
 * Turns off the ViewPageItem's swipe-refresh spinner when run, the same effect as
 * ViewPageRefreshStop.
 */
package com.el.ui.common.widget;

class ViewPageRefreshDone
  implements Runnable
{
  final ViewPageItem view;
  
  ViewPageRefreshDone(ViewPageItem viewPageItem)
  {
    this.view = viewPageItem;
  }
  
  public void run()
  {
    this.view.swipeRefresh.setRefreshing(false);
  }
}
