/*
 * Click handler for one list row: it passes that row's map to the dialog's listener, if one is
 * set, and then dismisses the dialog.
 */
package com.el.ui.common.dialog;

import android.view.View;

import com.android.dtools.util.AppLog;

import java.util.Map;

class ListViewItemClickListener implements View.OnClickListener {
  final ListViewDialog dialog;
  private Map item;

  public ListViewItemClickListener(ListViewDialog listViewDialog, Map map) {
    dialog=listViewDialog;
    item=map;
  }

  @Override
  public void onClick(View arg0) {
    AppLog.logInfo(dialog.tag, "=======================");

    if (dialog.listener != null) {
      dialog.listener.onData(item);
    }

    dialog.dismiss();
  }

}
