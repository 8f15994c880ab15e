/*
 * Makes pager pages slide vertically at full opacity by cancelling their horizontal offset and
 * shifting them by position times height.
 */
package com.el.ui.viewpager.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 滑动页移
 *
 */
public class SlidePageTransformer implements ViewPager.PageTransformer {
	@Override
	public void transformPage(View page, float position) {
		if (0 <= position && position <= 1) {
			// [0, 1]
			float percentage = 1 - position; // [1, 0]
		} else if (-1 < position && position < 0) {
			// [-1, 0]
			float percentage = position + 1; // [0, 1]
		}
		
		/* 设置Alpha，不透明效果 */
		page.setAlpha(1);
		/* 设置Tranction使其移动 */
		page.setTranslationX(-position * page.getWidth());
		// Position 1 gives X -width and Y +height, so the next page sits directly below.
		page.setTranslationY(position * page.getHeight());		
	}
}
