/*
 * Click handler for the photo dialog's cancel row; it only dismisses the dialog.
 */
package com.el.ui.common.dialog;

import android.view.View;

class PhotoSettingCancelClickListener implements View.OnClickListener {
  final PhotoSettingDialog dialog;

  PhotoSettingCancelClickListener(PhotoSettingDialog photoSettingDialog) {
    dialog=photoSettingDialog;
  }

  @Override
  public void onClick(View arg0) {
    dialog.dismiss();
  }
  
}
