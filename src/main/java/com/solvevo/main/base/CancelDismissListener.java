/*
 * Negative-button handler for PageTestActivity's exit dialog: it only dismisses the dialog, so the
 * test continues; the held activity is not used.
 */
package com.solvevo.main.base;

import android.content.DialogInterface;

class CancelDismissListener implements DialogInterface.OnClickListener {
    private final PageTestActivity activity;

    CancelDismissListener(PageTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
