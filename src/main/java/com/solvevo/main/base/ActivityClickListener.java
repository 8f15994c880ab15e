/*
 * Click handler that immediately calls the held activity's exitScreen, closing the screen without
 * asking for confirmation.
 */
package com.solvevo.main.base;

import android.view.View;

class ActivityClickListener implements View.OnClickListener {
    private final TopicBaseActivity activity;

    ActivityClickListener(TopicBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.exitScreen();
    }
}
