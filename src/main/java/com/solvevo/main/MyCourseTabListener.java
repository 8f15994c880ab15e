/*
 * Maps the checked course tab to a pager page, learning to 0 and completed to 1, so tapping a tab
 * turns the pager; any other id leaves the pager unchanged.
 */
package com.solvevo.main;

import android.widget.RadioGroup;

import com.android.dtools.util.AppLog;

class MyCourseTabListener implements RadioGroup.OnCheckedChangeListener {
    final MyCourseFragment fragment;

    MyCourseTabListener(MyCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        AppLog.logInfo("MyCourseFragment", "checkedId:" + checkedId);
        switch (checkedId) {
            case R.id.learning:
                fragment.viewPager.setCurrentItem(0);
                break;
            case R.id.completed:
                fragment.viewPager.setCurrentItem(1);
                break;
        }
    }
}
