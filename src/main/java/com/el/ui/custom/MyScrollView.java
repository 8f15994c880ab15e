/*
 * A ScrollView whose flings are slowed to a quarter of the requested velocity. computeScroll also
 * applies positions from a private Scroller. While that Scroller is running, it scrolls to the
 * current point and posts another redraw, and then it runs the normal ScrollView computeScroll.
 */
package com.el.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;
import android.widget.Scroller;

public class MyScrollView extends ScrollView {

	private Scroller scroller;

	public MyScrollView(Context context) {
		super(context);
		scroller = new Scroller(context);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
	}

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scroller = new Scroller(context);
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
		super.computeScroll();
	}

	// 减慢惯性滑动速度
	@Override
	public void fling(int velocityY) {
		// Integer division applies here, so a velocity of 2000 becomes 500, and any value between
		// -3 and 3 becomes 0.
		super.fling(velocityY / 4);
	}

}
