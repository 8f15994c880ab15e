/*
 * Opens ScanCodeActivity from the demo list with a plain intent that has no extras. The list stays
 * underneath it.
 */
package com.solvevo.main;

import android.content.Intent;
import android.view.View;

class TestDemoOpenScanListener implements View.OnClickListener {

    final TestDemoListActivity activity;

    TestDemoOpenScanListener(TestDemoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent(activity, ScanCodeActivity.class);
        activity.startActivity(intent);
    }
}
