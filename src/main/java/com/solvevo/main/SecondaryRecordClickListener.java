/*
 * Stop-play handler for TestRecordPlayActivity: re-enables start, disables stop and stops playback
 * on the shared static recordPlayer, undoing PrimaryRecordClickListener's button states.
 */
package com.solvevo.main;

import android.view.View;

class SecondaryRecordClickListener implements View.OnClickListener {
    final TestRecordPlayActivity activity;

    SecondaryRecordClickListener(TestRecordPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startPlayButton.setEnabled(true);
        activity.stopPlayButton.setEnabled(false);
        TestRecordPlayActivity.recordPlayer.stopPlay();
    }
}
