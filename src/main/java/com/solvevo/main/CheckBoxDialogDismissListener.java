/*
 * Dialog button handler for TopicCheckBox that only dismisses the dialog, leaving the screen and
 * its state as they were.
 */
package com.solvevo.main;

import android.content.DialogInterface;

class CheckBoxDialogDismissListener implements DialogInterface.OnClickListener {
    final TopicCheckBox checkBox;

    CheckBoxDialogDismissListener(TopicCheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
    }

}
