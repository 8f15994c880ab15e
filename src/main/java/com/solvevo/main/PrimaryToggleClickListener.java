/*
 * Start-record handler for TestRecordPlayActivity: disables start-encode, enables stop-encode and
 * starts recording on the shared static recordPlayer; SecondaryToggleClickListener reverses these
 * steps.
 */
package com.solvevo.main;

import android.view.View;

class PrimaryToggleClickListener implements View.OnClickListener {
    final TestRecordPlayActivity activity;

    PrimaryToggleClickListener(TestRecordPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startEncodeButton.setEnabled(false);
        activity.stopEncodeButton.setEnabled(true);
        TestRecordPlayActivity.recordPlayer.startRecord();
    }
}
