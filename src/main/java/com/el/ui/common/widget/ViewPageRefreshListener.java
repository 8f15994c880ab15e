/*
 * On a pull-to-refresh, reloads from offset 0 with the view's page size and expand set to false.
 * The scroll listener's load-more passes true instead.
 */
package com.el.ui.common.widget;

import android.support.v4.widget.SwipeRefreshLayout;

import com.android.dtools.util.AppLog;

class ViewPageRefreshListener
  implements SwipeRefreshLayout.OnRefreshListener
{
  final ViewPageItem view;
  
  ViewPageRefreshListener(ViewPageItem viewPageItem)
  {
    this.view = viewPageItem;
  }
  
  public void onRefresh()
  {
    AppLog.logInfo("ViewPageItem", "======setOnRefreshListener=====");
    this.view.loadPage(0, this.view.pageSize, false);
  }
}
