package com.solvevo.main;

import android.os.Bundle;
import android.widget.TextView;

import com.android.dtools.util.MyApplication;
import com.solvevo.main.base.CommonBaseActivity;

/**
 * Activity 关于我们，显示当前版本
 */
public class OAboutUsActivity extends CommonBaseActivity {

	@Override
	protected void initViews() {
		super.initViews();
		setTitle("关于我们");
		TextView currVersion = (TextView) findViewById(R.id.currVersion);
		currVersion.setText("当前版本 " + MyApplication.versionName);
		initData();
	}

	@Override
	protected void initData() {
		super.initData();
	}

	/**
	 * The layout must be set before initViews, which looks up currVersion and then calls initData.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.o_about_us);
		initViews();
	}
}
