/*
 * Opens the comment list screen for the tapped subject, passing the row's stored object under
 * "object".
 */
package com.el.ui.common.widget;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.android.dtools.util.AppLog;
import com.galvivo.college.beans.ta.UserMail;
import com.solvevo.main.SubjectCommentListActivity;

import java.util.Map;

class ViewPageItemClickListener
  implements AdapterView.OnItemClickListener
{
  final ViewPageItem view;
  
  ViewPageItemClickListener(ViewPageItem viewPageItem)
  {
    this.view = viewPageItem;
  }
  
  public void onItemClick(AdapterView parent, View itemView, int position, long id)
  {
    AppLog.logInfo("ViewPageItem", "" + position);
    Intent intent = new Intent(this.view.context, SubjectCommentListActivity.class);
    Bundle bundle = new Bundle();
    // The row is read from the view's items list by position, so that list must line up with the
    // rows shown.
    Object item = ((Map)this.view.items.get(position)).get("object");
    UserMail mail = new UserMail();
    // If the stored object is not a UserMail, or is null, an empty UserMail is sent instead.
    bundle.putSerializable("object", (item instanceof UserMail) ? (UserMail)item : mail);
    intent.putExtras(bundle);
    this.view.context.startActivity(intent);
  }
}
