/*
 * Dialog button handler that leaves the screen by calling the held TopicBaseActivity's exitScreen;
 * the clicked button index is ignored.
 */
package com.solvevo.main.base;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    private final TopicBaseActivity activity;

    ConfirmClickListener(TopicBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.exitScreen();
    }
}
