/*
 * Logout screen built on CommonBaseActivity. onCreate reads the "type" extra, creates an
 * AppCookieStore and inflates the layout, then calls initViews and bindListeners. When type is
 * "loginOut", bindListeners clicks the logout button itself, so LogoutClickListener runs without
 * user input.
 */
package com.solvevo.main;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.android.dtools.util.AppLog;
import com.el.android.http.okhttp.AppCookieStore;
import com.solvevo.main.base.CommonBaseActivity;

public class UserLoginOutActivity extends CommonBaseActivity {

	private Button logoutButton;
	private String logTag = "UserLoginOutActivity";
	AppCookieStore httpClient;

	Runnable delayedRunnable = new LogoutTask(this);
	private String logoutType;

	@Override
	protected void initViews() {
		super.initViews();
		logoutButton = (Button) findViewById(R.id.doLoginOut);
	}

	protected void bindListeners() {

		logoutButton.setOnClickListener(new LogoutClickListener(this));

		// This check depends on onCreate reading logoutType before calling bindListeners. A null
		// or different type leaves the button waiting for a tap.
		if ("loginOut".equals(logoutType)) {
			AppLog.logInfo(logTag, "==performClick====");
			logoutButton.performClick();
		}
	}

	/**
	 * Sends a broadcast with a fixed action string, which notifies any receiver registered for
	 * that action.
	 */
	protected void sendLogoutBroadcast() {
		Intent intent = new Intent("com.galvivo.main.f");
		sendBroadcast(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		logoutType = getIntent().getStringExtra("type");
		AppLog.logInfo(logTag, "type:" + logoutType);
		httpClient = new AppCookieStore(this);
		setContentView(R.layout.user_loginout);
		initViews();
		bindListeners();
	}

}
