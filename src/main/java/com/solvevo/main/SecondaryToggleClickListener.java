/*
 * Stop-record handler for TestRecordPlayActivity: disables stop-encode, re-enables start-encode
 * and stops recording on the shared static recordPlayer, undoing PrimaryToggleClickListener's
 * button states.
 */
package com.solvevo.main;

import android.view.View;

class SecondaryToggleClickListener implements View.OnClickListener {
    final TestRecordPlayActivity activity;

    SecondaryToggleClickListener(TestRecordPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.stopEncodeButton.setEnabled(false);
        activity.startEncodeButton.setEnabled(true);
        TestRecordPlayActivity.recordPlayer.stopRecord();
    }
}
