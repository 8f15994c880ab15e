/*
 * Handler on the test screen's left view: pressing it opens the exit confirmation dialog rather
 * than leaving directly.
 */
package com.solvevo.main.base;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    private final PageTestActivity activity;

    ExitClickListener(PageTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showExitDialog();
    }
}
