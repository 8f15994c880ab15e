/*
 * Menu of test screens. onCreate inflates the layout, then initViews finds the four buttons and
 * initData gives each button its own listener class. Both are called here in that order, because
 * initData dereferences the fields that initViews sets. The options-menu overrides only delegate
 * to BaseActivity.
 */
package com.solvevo.main;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;

import com.solvevo.main.base.BaseActivity;

/**
 * 测试功能列表
 */
public class TestDemoListActivity extends BaseActivity
{

	@Override
	protected void initViews() {
		audioTestButton = (Button) findViewById(R.id.audioTest);
		voiceTestButton = (Button) findViewById(R.id.voiceTest);
		androidTtsButton = (Button) findViewById(R.id.android_tts);
		scanCodeButton = (Button) findViewById(R.id.scanCode);
	}

	@Override
	protected void initData() {
		audioTestButton.setOnClickListener(new TestDemoOpenRecordListener(this));

		voiceTestButton.setOnClickListener(new TestDemoOpenVoiceListener(this));

		androidTtsButton.setOnClickListener(new TestDemoOpenTtsListener(this));

		scanCodeButton.setOnClickListener(new TestDemoOpenScanListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_demo_list);

		initViews();
		initData();
	}

	/**
	 * Returns whatever the base class returns; no menu items are added here.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		return super.onOptionsItemSelected(item);
	}

	/**
	 * 音频测试
	 */
	private Button audioTestButton;
	/**
	 * 语音识别
	 */
	private Button voiceTestButton;
	/**
	 * Android TTS
	 */
	private Button androidTtsButton;
	private Button scanCodeButton;

}
