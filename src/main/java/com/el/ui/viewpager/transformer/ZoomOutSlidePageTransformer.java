/*
 * Shrinks and fades pager pages as they leave the center while pulling them toward it, and hides
 * pages more than one page away.
 */
package com.el.ui.viewpager.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 向内滑动的缩放
 * 
 */
public class ZoomOutSlidePageTransformer implements ViewPager.PageTransformer {
	@Override
	public void transformPage(View view, float position) {
		int pageWidth = view.getWidth();
		int pageHeight = view.getHeight();

		if (position < -1) { // 屏幕以外的左侧
			view.setAlpha(0);
		} else if (position <= 1){ // [-1,1]
			// Reaches the 0.85 floor quickly: position 0.1 gives 0.9, and anything past 0.15 gives
			// 0.85.
			float scaleFactor = Math.max(0.85f, 1 - Math.abs(position));
			/* 缩小时，计算其移位 */
			float vertMargin = pageHeight * (1 - scaleFactor) / 2;
			float horzMargin = pageWidth * (1 - scaleFactor) / 2;

			if (position < 0) { // 左侧
				// Shifts the page toward the center by the width lost to scaling minus a quarter
				// of the height lost.
				view.setTranslationX((horzMargin - vertMargin / 2));
			} else { // 右侧
				view.setTranslationX(-(horzMargin - vertMargin / 2));
			}

			// Scale the page down (between 0.85 and 1)
			view.setScaleX(scaleFactor);
			view.setScaleY(scaleFactor);

			// Fade the page relative to its size.
			view.setAlpha(0.5f 	+ ((scaleFactor - 0.85f) / (1 - 0.85f)) * 0.5f);
		} else { // 屏幕以外右侧
			view.setAlpha(0);
		}
	}
}
