/*
 * Opens the post publishing screen on click, passing the ViewPageItem's category under the "cid"
 * extra.
 */
package com.el.ui.common.widget;

import android.content.Intent;
import android.view.View;

import com.solvevo.main.PostPublishActivity;

class ViewPagePublishClickListener
  implements View.OnClickListener
{
  final ViewPageItem view;
  
  ViewPagePublishClickListener(ViewPageItem viewPageItem)
  {
    this.view = viewPageItem;
  }
  
  public void onClick(View clicked)
  {
    Intent intent = new Intent(this.view.context, PostPublishActivity.class);
    intent.putExtra("cid", this.view.category);
    this.view.context.startActivity(intent);
  }
}
