/*
 * Attached to the explain dialog's root layout, so any tap there that no child view handles closes
 * the dialog.
 */
package com.el.ui.common.dialog;

import android.view.View;

/**
 * Dismisses the parent dialog.
 */
class ProgressDialogExplainDismissListener implements View.OnClickListener {
  final ProgressDialogExplain dialog;

  ProgressDialogExplainDismissListener(ProgressDialogExplain progressDialogExplain) {
    dialog=progressDialogExplain;
  }

  @Override
  public void onClick(View arg0) {
    dialog.dismiss();
  }

}
