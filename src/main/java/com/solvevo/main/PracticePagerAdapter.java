/*
 * Serves the activity's prebuilt pageViews array to a vertical pager. Each position's view is
 * added when the pager asks for it and removed when released, and the view itself is used as the
 * page key.
 */
package com.solvevo.main;

import android.support.v4.view.PagerAdapter;
import android.view.View;

import com.el.ui.viewpager.VerticalViewPager;

import java.util.Map;

public class PracticePagerAdapter extends PagerAdapter {
    final PracticeActivity activity;

    public PracticePagerAdapter(PracticeActivity activity,
                                Map exercise) {
        this.activity = activity;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        VerticalViewPager pViewPager = ((VerticalViewPager) container);
        // pageViews must keep the same length while the pager is showing, because getCount and
        // every index lookup here read it directly.
        pViewPager.removeView(activity.pageViews[position]);
    }

    @Override
    public int getCount() {
        return activity.pageViews.length;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the view itself, so an identity comparison is enough to match a
        // page to its key.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(View container, final int position) {
        VerticalViewPager pViewPager = ((VerticalViewPager) container);
        pViewPager.addView(activity.pageViews[position], 0);
        return activity.pageViews[position % activity.pageViews.length];
    }

}
