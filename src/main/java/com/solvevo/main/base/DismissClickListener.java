/*
 * Dialog button handler that only dismisses the dialog, keeping the user on the current screen;
 * the held activity is not read.
 */
package com.solvevo.main.base;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    private final TopicBaseActivity activity;

    DismissClickListener(TopicBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
