package com.solvevo.main;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.solvevo.main.base.CommonBaseActivity;

/**
 * 关于我们列表界面
 */
public class OAboutUsListActivity extends CommonBaseActivity {

	private LinearLayout aboutUsLinear;
	private LinearLayout scoreLinear;

	@Override
	protected void initViews() {
		super.initViews();
		setTitle("关于我们");
		aboutUsLinear = (LinearLayout) findViewById(R.id.about_us_linear);

		scoreLinear = (LinearLayout) findViewById(R.id.score_linear);
		initData();
	}

	@Override
	protected void initData() {
		super.initData();
		// 关于我们
		aboutUsLinear.setOnClickListener(new AboutUsListToAboutClickListener(this));
		// 评分
		scoreLinear.setOnClickListener(new AboutUsListMarketClickListener(this));
	}

	/**
	 * setContentView comes first. initViews looks up both rows, then initData attaches their click
	 * listeners, so neither field is null there.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.o_about_us_list);
		initViews();
	}
}
