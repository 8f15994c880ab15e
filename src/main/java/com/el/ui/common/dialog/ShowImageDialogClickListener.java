/*
 * Click handler on the full-size image that closes its dialog, so tapping the picture dismisses
 * it.
 */
package com.el.ui.common.dialog;

import android.view.View;

class ShowImageDialogClickListener implements View.OnClickListener {
  final ShowImageDialog dialog;
  ShowImageDialogClickListener(ShowImageDialog showImageDialog) {
    dialog=showImageDialog;
  }

  @Override
  public void onClick(View arg0) {
    dialog.dismiss();
  }
  
}
