package com.solvevo.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.android.dtools.util.DensityUtil;

import java.util.ArrayList;

/**
 * 学习：学习中 / 已完成 两页课程，顶部标签与下方指示条随页面切换
 */
public class MyCourseFragment extends Fragment {

	RadioGroup navGroup;
	ViewPager viewPager;
	private ImageView indicator;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.my_course, null);
		navGroup = (RadioGroup) view.findViewById(R.id.my_course_nav);
		indicator = (ImageView) view.findViewById(R.id.my_course_indicator);
		// The indicator covers one of the two tabs.
		indicator.getLayoutParams().width = DensityUtil.getScreenWidth() / 2;
		viewPager = (ViewPager) view.findViewById(R.id.viewPager);

		ArrayList fragments = new ArrayList();
		fragments.add(new MyCourseLearningFragment());
		fragments.add(new MyCourseCompletedFragment());
		viewPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragments));

		navGroup.setOnCheckedChangeListener(new MyCourseTabListener(this));
		viewPager.addOnPageChangeListener(new MyCoursePageChangeListener(this));
		return view;
	}

	/**
	 * 指示条从 fromX 滑到 toX
	 */
	void scrollIndicator(int fromX, int toX, boolean toRight) {
		TranslateAnimation animation = new TranslateAnimation(fromX, toX, 0, 0);
		animation.setFillAfter(true);
		animation.setDuration(300);
		indicator.startAnimation(animation);
	}
}
