/*
 * Click handler for TestRecordPlayActivity that does nothing, so clicks on its view have no
 * effect.
 */
package com.solvevo.main;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final TestRecordPlayActivity activity;

    NoOpClickListener(TestRecordPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
