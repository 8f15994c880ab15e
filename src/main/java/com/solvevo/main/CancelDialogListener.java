/*
 * Dialog button handler that only dismisses the dialog; the stored TopicBaseActivity is not read
 * here.
 */
package com.solvevo.main;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final TopicBaseActivity owner;

    CancelDialogListener(TopicBaseActivity ownert) {
        this.owner = ownert;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
