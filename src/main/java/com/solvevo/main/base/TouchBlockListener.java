/*
 * Touch handler for the open dictionary panel that returns true for every event, consuming all
 * touches on the panel so they are not passed on.
 */
package com.solvevo.main.base;

import android.view.MotionEvent;
import android.view.View;

class TouchBlockListener implements View.OnTouchListener {
    private final PageLearnActivity activity;

    TouchBlockListener(PageLearnActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
