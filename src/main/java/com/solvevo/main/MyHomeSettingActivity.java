package com.solvevo.main;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.MyApplication;
import com.solvevo.main.base.CommonBaseActivity;

/**
 * 我的界面，点击设置，进入应用设置界面
 */
public class MyHomeSettingActivity extends CommonBaseActivity {

	private final String tag = MyHomeSettingActivity.class.getSimpleName();

	private LinearLayout bindingLinear;
	private LinearLayout passwordModifyLinear;
	private LinearLayout messageSettingLinear;
	private LinearLayout learningToRemindLinear;
	private LinearLayout soundEffectLinear;
	private LinearLayout faqLinear;
	private LinearLayout aboutUsLinear;
	private LinearLayout versionLinear;
	private Button logoutButton;
	private TextView versionText;

	/**
	 * Calls initData at its end, so onCreate only needs initViews.
	 */
	@Override
	protected void initViews() {
		super.initViews();
		setTitle(getText(R.string.setting).toString());

		bindingLinear = (LinearLayout) findViewById(R.id.bindingLinear);
		passwordModifyLinear = (LinearLayout) findViewById(R.id.passwordModifyLinear);
		messageSettingLinear = (LinearLayout) findViewById(R.id.messageSettingLinear);

		learningToRemindLinear = (LinearLayout) findViewById(R.id.learningToRemindLinear);

		faqLinear = (LinearLayout) findViewById(R.id.faqLinear);
		aboutUsLinear = (LinearLayout) findViewById(R.id.aboutUsLinear);
		versionLinear = (LinearLayout) findViewById(R.id.versionLinear);

		logoutButton = (Button) findViewById(R.id.logout);

		versionText = (TextView) findViewById(R.id.version);
		versionText.setText(versionText.getText());

		TextView versionCode = (TextView) findViewById(R.id.versionCode);
		versionCode.setText(MyApplication.versionName);

		soundEffectLinear = (LinearLayout) findViewById(R.id.soundEffectLinear);
		// Listeners are attached only after every view field is assigned, including
		// soundEffectLinear just above.
		initData();
	}

	@Override
	protected void initData() {
		super.initData();
		// 绑定
		bindingLinear.setOnClickListener(new SettingBindPhoneClickListener(this));
		// 修改密码
		passwordModifyLinear.setOnClickListener(new SettingPasswordModifyClickListener(this));
		// 消息设置
		messageSettingLinear.setOnClickListener(new SettingMessageClickListener(this));
		// 定时提醒学习
		learningToRemindLinear.setOnClickListener(new SettingLearningRemindClickListener(this));
		// 音效设置
		soundEffectLinear.setOnClickListener(new SettingSoundEffectClickListener(this));
		// 常见问题
		faqLinear.setOnClickListener(new SettingFaqClickListener(this));
		// 关于我们
		aboutUsLinear.setOnClickListener(new SettingAboutUsClickListener(this));
		// 检查更新
		versionLinear.setOnClickListener(new SettingItemClickListener(this));
		// 注销
		logoutButton.setOnClickListener(new SettingLogoutClickListener(this));
	}

	/**
	 * An update is offered only when MyApplication.state is strictly greater than the installed
	 * versionCode. For example, state 12 against versionCode 11 shows the update dialog, while 11
	 * against 11 shows the up-to-date message.
	 */
	public void checkUpdate() {
		int currVersionCode = MyApplication.versionCode;
		if (MyApplication.state > currVersionCode) {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			alertDialog.setTitle("软件升级");
			alertDialog.setMessage("发现新版本,建议立即更新使用.");
			alertDialog.setPositiveButton("更新",
					new SettingUpdateAppClickListener(this));
			alertDialog.setNegativeButton("取消",
					new SettingDialogCancelListener(this));
			alertDialog.create().show();
		} else {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			alertDialog.setTitle("软件升级");
			alertDialog.setMessage("您已经是最新版本，不需要更新.");
			alertDialog.setNegativeButton("确定",
					new SettingDialogCloseListener(this));
			alertDialog.create().show();
		}
	}

	/**
	 * setContentView must come before initViews, whose lookups and listener setup need the
	 * inflated layout.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppLog.logInfo(tag, "onCreate");
		setContentView(R.layout.o_setting);
		initViews();
	}
}
