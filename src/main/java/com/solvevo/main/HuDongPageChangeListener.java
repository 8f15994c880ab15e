/*
 * Keeps the grade tabs in step with swipes: when a page is selected it clicks the radio button at
 * the same index in navGroup, so the highlighted grade follows the page; navGroup needs a child
 * for every page index.
 */
package com.solvevo.main;

import android.support.v4.view.ViewPager;

class HuDongPageChangeListener implements ViewPager.OnPageChangeListener {
    final HuDongFragment fragment;

    HuDongPageChangeListener(HuDongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        fragment.viewPager.setCurrentItem(position);
        fragment.navGroup.getChildAt(position).performClick();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
}
