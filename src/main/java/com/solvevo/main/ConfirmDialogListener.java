/*
 * Dialog button handler that closes the TopicCheckBox screen; RESULT_OK is set before finish so
 * the caller receives it.
 */
package com.solvevo.main;

import android.app.Activity;
import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final TopicCheckBox checkBox;

    ConfirmDialogListener(TopicCheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        checkBox.setResult(Activity.RESULT_OK);
        checkBox.finish();
    }
}
