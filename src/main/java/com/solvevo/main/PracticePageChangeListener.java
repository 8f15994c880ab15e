/*
 * Listens to the practice pager and only logs its callbacks under the activity's tag. None of the
 * callbacks change state or navigate.
 */
package com.solvevo.main;

import android.support.v4.view.ViewPager;

import com.android.dtools.util.AppLog;

class PracticePageChangeListener implements ViewPager.OnPageChangeListener {
    final PracticeActivity activity;

    PracticePageChangeListener(PracticeActivity activity) {
        this.activity = activity;
    }

    // 此方法是在状态改变的时候调用，其中arg0这个参数有三种状态（0，1，2）。
    @Override
    public void onPageScrollStateChanged(int arg0) {
        // No action is tied to any particular state; the value is only logged.
        AppLog.logInfo(activity.tag, "====onPageScrollStateChanged===" + arg0);
    }

    // 当页面在滑动的时候会调用此方法，在滑动被停止之前，此方法回一直被调用。其中arg0表示当前的页面，arg1表示页面偏移的百分比，arg2表示偏移的像素。
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        // This runs on each scroll callback during a swipe, so it can produce many log lines per
        // page change.
        AppLog.logInfo(activity.tag, "=======" + arg0 + "====" + arg1
                + "i1===" + arg2);
    }

    // 此方法是页面跳转后会被调用，arg0是你当前选中的页面的Position
    @Override
    public void onPageSelected(int arg0) {
        AppLog.logInfo(activity.tag, "====onPageSelected===" + arg0);
    }
}
