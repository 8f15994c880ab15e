/*
 * Base for screens that hide the action bar, open the login screen when no stored user JSON
 * exists, and finish on a shared broadcast action. onCreate registers a receiver for that action
 * and onDestroy unregisters it, so the two must stay paired. initViews, initData and
 * onActivityReady are empty hooks for subclasses.
 */
package com.solvevo.main.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Toast;

import com.android.dtools.util.AppLog;
import com.el.android.service.learning.UserLearningData;
import com.solvevo.main.UserLoginActivity;

import org.json.JSONObject;

public class BaseActivity extends android.support.v7.app.AppCompatActivity
{
	private final String tag="BaseActivity";

	// 通用广播接收器
	private BroadcastReceiver finishReceiver=new BaseActivityFinishReceiver(this);

	public BaseActivity()
	{
		super();
	}

	protected void onActivityReady(Activity act)
	{

	}


	protected void initViews()
	{

	}

	protected void initData()
	{

	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();

		JSONObject userInfo = UserLearningData.getUserJson();
		AppLog.logInfo(tag, "userInfo:" + userInfo);
		if (userInfo == null)
		{
			// This activity is not finished here. It keeps running behind the login screen, and
			// onCreate still goes on to register the receiver.
			startActivity(new Intent(this,UserLoginActivity.class));
		}

		registerFinishReceiver();
	}

	public android.support.v7.app.ActionBar getTitleBar()
	{
		return getSupportActionBar();
	}

	public void showToast(String text)
	{
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	// 注销广播接收器
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This relies on registerFinishReceiver having run in onCreate. Unregistering a receiver
		// that was never registered throws IllegalArgumentException.
		unregisterReceiver(finishReceiver);
	}

	// 注册广播接收器
	public void registerFinishReceiver()
	{
		IntentFilter filter=new IntentFilter();
		filter.addAction("com.galvivo.main.f");
		registerReceiver(finishReceiver,filter);
	}



}
