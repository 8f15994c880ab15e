/*
 * Dialog button handler for the word-list screen that closes the dialog without touching the
 * activity.
 */
package com.solvevo.main;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final TopicWordList activity;
    DialogDismissListener(TopicWordList activity) {this.activity = activity;}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
