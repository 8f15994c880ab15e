/*
 * Long-click handler for TestRecordPlayActivity that logs and returns false, so the long press is
 * not consumed and the view's normal click can still follow.
 */
package com.solvevo.main;

import android.util.Log;
import android.view.View;

class LogLongClickListener implements View.OnLongClickListener {
    final TestRecordPlayActivity activity;

    LogLongClickListener(TestRecordPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        Log.i("TestRecordPlayActivity", "==setOnLongClickListener==");
        return false;
    }
}
