/*
 * Scales pages near the center of a ViewPager between 0.85 and full size, leaving their
 * translation and alpha untouched.
 */
package com.el.ui.viewpager.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ZoomInPageTransformer implements ViewPager.PageTransformer {
	private String transformerName = "ZoomInPageTransformer";

	@Override
	public void transformPage(View page, float position) {
		int pageWidth = page.getWidth();
		int pageHeight = page.getHeight();
		
		if(position <= -1.0f) {
			page.setScaleX(0.85f);
			page.setScaleY(0.85f);
		} else if(position <= 1.0f) {
			// Shrinks 15% per unit of offset: position 0.5 gives 0.925, and ±1 gives the 0.85
			// floor.
			float scaleFactor = Math.max(0.85f, 1-Math.abs(position)*0.15f);
			page.setScaleX(scaleFactor);
			page.setScaleY(scaleFactor);
		} else {
			page.setScaleX(0.85f);
			page.setScaleY(0.85f);
		}
	}

}
