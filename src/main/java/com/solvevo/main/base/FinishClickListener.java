/*
 * Handler for the test screen's check button: it hands result code 1 with a "test" string extra
 * back to the caller, then finishes the activity.
 */
package com.solvevo.main.base;

import android.content.Intent;
import android.view.View;

class FinishClickListener implements View.OnClickListener {
    private final PageTestActivity activity;

    FinishClickListener(PageTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("test", "dws");
        activity.setResult(1, intent);
        activity.finish();
    }
}
