/*
 * Click handler for TestRecordPlayActivity that only writes a log line; it changes no state and
 * does not read the stored activity.
 */
package com.solvevo.main;

import android.util.Log;
import android.view.View;

class LogClickListener implements View.OnClickListener {
    final TestRecordPlayActivity activity;

    LogClickListener(TestRecordPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.i("TestRecordPlayActivity", "==setOnClickListener==");
    }
}
