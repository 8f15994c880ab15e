/*
 * Keeps the two course tabs in step with the pager: selecting page 0 or 1 moves the indicator by
 * half the screen width and clicks the matching radio button; other positions are ignored.
 */
package com.solvevo.main;

import android.support.v4.view.ViewPager;

import com.android.dtools.util.DensityUtil;

public class MyCoursePageChangeListener implements ViewPager.OnPageChangeListener {
    final MyCourseFragment fragment;

    public MyCoursePageChangeListener(MyCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            fragment.scrollIndicator(DensityUtil.getScreenWidth() / 2, 0, false);
            fragment.navGroup.getChildAt(0).performClick();
        } else if (position == 1) {
            fragment.scrollIndicator(0, DensityUtil.getScreenWidth() / 2, true);
            fragment.navGroup.getChildAt(1).performClick();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
