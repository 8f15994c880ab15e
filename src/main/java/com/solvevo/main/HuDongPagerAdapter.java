/*
 * Pager adapter whose pages are the views held in the fragment's pageItems list; instantiation
 * adds the stored view to the pager and returns that view itself as the page key.
 */
package com.solvevo.main;

import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 页面视图由HuDongFragment的列表持有，移除后可再次添加
 *
 */
public class HuDongPagerAdapter extends PagerAdapter {
    final HuDongFragment fragment;

    public HuDongPagerAdapter(HuDongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.pageItems.size();
    }

    @Override
    public void destroyItem(View collection, int position, Object object) {
        ((ViewPager) collection).removeView(fragment.pageItems.get(position));
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(fragment.pageItems.get(position), 0);
        return fragment.pageItems.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the view itself as the key,
        // matching each page to its view.
        return view == object;
    }
}
