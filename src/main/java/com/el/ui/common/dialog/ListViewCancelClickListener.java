/*
 * Click handler for the list dialog's cancel row; it only dismisses the dialog and does not notify
 * its DataListener.
 */
package com.el.ui.common.dialog;

import android.view.View;

class ListViewCancelClickListener implements View.OnClickListener {
  final ListViewDialog dialog;
  ListViewCancelClickListener(ListViewDialog listViewDialog) {
    dialog=listViewDialog;
  }

  @Override
  public void onClick(View arg0) {
    dialog.dismiss();
  }
}
