/*
 * Takes a loaded subject page on the handler's thread and hands its list to the ViewPageItem. When
 * the result array has any other shape, it asks the view to refresh instead.
 */
package com.el.ui.common.widget;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.List;

class ViewPageHandler
  extends Handler
{
  final ViewPageItem view;
  
  ViewPageHandler(ViewPageItem viewPageItem)
  {
    this.view = viewPageItem;
  }
  
  public void handleMessage(Message message)
  {
    Bundle data = message.getData();
    boolean isExpand = data.getBoolean("isExpand");
    Object[] result = (Object[])data.getSerializable("object");
    // a two-element result carries the loaded list at index 1
    if (result.length == 2) {
      this.view.onDataLoaded((List)result[1], isExpand);
    } else {
      // Any length other than two, including an empty array, takes this branch.
      this.view.postRefresh();
    }
  }
}
