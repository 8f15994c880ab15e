package com.solvevo.main;

import android.view.View;

/**
 * On click, starts a scan through the activity.
 */
class ScanCodeClickListener implements View.OnClickListener {
    final ScanCodeActivity activity;

    ScanCodeClickListener(ScanCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startScan();
    }
}
