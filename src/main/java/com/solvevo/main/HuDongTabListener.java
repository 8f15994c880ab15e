/*
 * Reacts to a grade tab being checked by sliding the indicator image under it, refreshing and
 * showing the matching page, and scrolling the tab strip toward the chosen tab.
 */
package com.solvevo.main;

import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.RadioGroup;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.DensityUtil;
import com.el.ui.common.widget.ViewPageItem;

/**
 * 动态顶部：年级选中监听器
 *
 */
class HuDongTabListener implements RadioGroup.OnCheckedChangeListener {
    final HuDongFragment fragment;

    HuDongTabListener(HuDongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        AppLog.logInfo("HuDongFragment", "checkedId=====" + checkedId);
        // Does nothing while the fragment has no activity, because the dp conversion and resources
        // need one.
        if (fragment.getActivity() != null) {
            AnimationSet animationSet = new AnimationSet(true);
            for (int i = 0; i < fragment.gradeCount; i++) {
                if (checkedId == fragment.radioIds[i]) {
                    fragment.pageOffset = checkedId;
                    // The indicator slides from its last left offset to 120 dp times the tab
                    // index, e.g. index 2 targets 240 dp in pixels, over 300 ms, and fill-after
                    // keeps it there.
                    TranslateAnimation ta = new TranslateAnimation(fragment.currentCheckedLeft,
                            DensityUtil.dpToPx(fragment.getActivity(), 120 * i), 0, 0);
                    animationSet.addAnimation(ta);
                    animationSet.setFillAfter(true);
                    animationSet.setDuration(300);
                    fragment.moveImageView.startAnimation(animationSet);
                    fragment.pageItems.get(i).refresh(false);
                    fragment.viewPager.setCurrentItem(i);
                }
            }
            fragment.currentCheckedLeft = fragment.getCheckedOffset(fragment.navGroup);
            AppLog.logInfo("HuDongFragment", "3333333333====" + fragment.currentCheckedLeft);
            // Scrolls so the checked tab sits rdo2 pixels from the left edge, using the offset
            // just measured, which also becomes the start of the next slide.
            fragment.scrollView.smoothScrollTo((int) fragment.currentCheckedLeft - (int) fragment.getResources().getDimension(R.dimen.rdo2), 0);
        }
    }
}
