/*
 * Test screen for a vertical pager. onCreate inflates the layout and runs initViews, which finds
 * the pager and installs a page change listener through initData. populatePages then builds the
 * page views and configures the pager. Each page is a PracticeViewItem bound to a one-entry map.
 */
package com.solvevo.main;

import android.os.Bundle;
import android.view.View;

import com.el.ui.common.widget.PracticeViewItem;
import com.el.ui.viewpager.VerticalViewPager;
import com.solvevo.main.base.CommonBaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 测试滑动的界面
 *
 *
 */
public class PracticeActivity extends CommonBaseActivity {

	String tag = "PracticeActivity";

	/**
	 * 总的页面数量。代码写得死，请记得修改数量
	 */
	private int pageCount = 10;
	
	private VerticalViewPager viewPager;

	/**
	 * 所有的页面控件
	 */
	View[] pageViews;

	@Override
	protected void initViews() {
		super.initViews();
		

		viewPager = (VerticalViewPager) findViewById(R.id.viewPager);
		
		initData();
	}

	@Override
	protected void initData() {
		super.initData();
		
		viewPager.setOnPageChangeListener(new PracticePageChangeListener(this));
	}

	/**
	 * 填充页面数据并添加到集合中，代码写得死，请记得修改数量
	 */
	protected void populatePages() {
		// Allocates exactly pageCount slots; with the default of 10, the pages get the names test0
		// through test9 under the "name" key.
		pageViews = new View[pageCount];

		for (int i = 0; i < pageCount; i++) {
			Map<String, String> item = new HashMap<String, String>();
			item.put("name", "test" + i);
			PracticeViewItem view = new PracticeViewItem(this);
			view.bind(item);
			pageViews[i] = view;
		}

		// The page margin of 40 and the offscreen limit of 3 are set before the adapter, and the
		// first page is then selected.
		viewPager.setPageMargin(40);
		viewPager.setOffscreenPageLimit(3);
		
		viewPager.setAdapter(new PracticePagerAdapter(this, null));
		viewPager.setCurrentItem(0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.test_viewpage);
		initViews();
		// populatePages must follow initViews, because it uses viewPager.
		populatePages();
	}

}
