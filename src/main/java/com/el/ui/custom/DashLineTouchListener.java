/*
 * A touch listener that logs each event's action code and returns false. The touch is therefore
 * not consumed, and the view's normal touch handling still runs.
 */
package com.el.ui.custom;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class DashLineTouchListener implements View.OnTouchListener {

	final TextViewDashLine dashLine;

	DashLineTouchListener(TextViewDashLine dashLine) {
		this.dashLine = dashLine;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		Log.d("TextViewDashLine", event.getAction() + "====0===1");
		return false;
	}
}
