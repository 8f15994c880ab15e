/*
 * Turns off the ViewPageItem's swipe-refresh spinner when run, the same effect as
 * ViewPageRefreshDone.
 */
package com.el.ui.common.widget;

class ViewPageRefreshStop
  implements Runnable
{
  final ViewPageItem view;
  
  ViewPageRefreshStop(ViewPageItem viewPageItem)
  {
    this.view = viewPageItem;
  }
  
  public void run()
  {
    this.view.swipeRefresh.setRefreshing(false);
  }
}
