/*
 * Start-play handler for TestRecordPlayActivity: disables start, enables stop, then starts
 * playback on the shared static recordPlayer; SecondaryRecordClickListener reverses these steps.
 */
package com.solvevo.main;

import android.util.Log;
import android.view.View;

class PrimaryRecordClickListener implements View.OnClickListener {
    final TestRecordPlayActivity activity;

    PrimaryRecordClickListener(TestRecordPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.i("TestRecordPlayActivity========", "TestRecordPlayActivity");
        activity.startPlayButton.setEnabled(false);
        activity.stopPlayButton.setEnabled(true);
        TestRecordPlayActivity.recordPlayer.startPlay();
    }
}
