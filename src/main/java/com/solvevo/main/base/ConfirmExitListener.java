/*
 * Positive-button handler for PageTestActivity's exit dialog: confirming calls exitScreen on the
 * test screen, whichever button index is reported.
 */
package com.solvevo.main.base;

import android.content.DialogInterface;

class ConfirmExitListener implements DialogInterface.OnClickListener {
    private final PageTestActivity activity;

    ConfirmExitListener(PageTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.activity.exitScreen();
    }
}
