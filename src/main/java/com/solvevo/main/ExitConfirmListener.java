/*
 * Positive button of the exit confirmation dialog: sets RESULT_OK on the owning TopicBaseActivity,
 * then finishes it so the caller receives that result.
 */
package com.solvevo.main;

import android.app.Activity;
import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
    final TopicBaseActivity owner;

    ExitConfirmListener(TopicBaseActivity ownert) {
        this.owner = ownert;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.setResult(Activity.RESULT_OK);
        owner.finish();
    }
}
