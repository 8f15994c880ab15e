/*
 * Passes every touch on the root view to the chapter activity's pager, calling performClick first.
 * It returns whether the pager consumed the event.
 */
package com.solvevo.main;

import android.view.MotionEvent;
import android.view.View;

class RootTouchListener implements android.view.View.OnTouchListener {
	final CourseChapterActivity activity;

	RootTouchListener(CourseChapterActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		v.performClick();
		return activity.pager.dispatchTouchEvent(event);
	}
}
