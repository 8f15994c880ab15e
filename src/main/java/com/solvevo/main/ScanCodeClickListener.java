package com.solvevo.main;

import android.view.View;

/**
 * The left header (back): stops scanning and closes the screen, as Back does.
 */
class ScanCodeClickListener implements View.OnClickListener {
    final ScanCodeActivity activity;

    ScanCodeClickListener(ScanCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.stopScanning();
    }
}
