/*
 * Shows the activity's coverViews array in a pager, one view per page. Each view is also its own
 * page key, so isViewFromObject is a plain identity check.
 */
package com.solvevo.main;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class CourseChapterPagerAdapter extends PagerAdapter {

	final CourseChapterActivity activity;

	public CourseChapterPagerAdapter(CourseChapterActivity activity) {
		this.activity = activity;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Index 0 puts the view ahead of the container's other children. position stays below
		// getCount, so the modulo on the next line picks the same view that was just added.
		container.addView(activity.coverViews[position], 0);
		return activity.coverViews[position%activity.coverViews.length];
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(activity.coverViews[position]);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getCount() {
		return activity.coverViews.length;
	}

}
