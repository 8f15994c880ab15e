/*
 * Registers a second finish receiver for the same action that BaseActivity already listens for, so
 * both receivers finish the same activity. onCreate registers it after the base setup, and
 * onDestroy unregisters it before the base teardown.
 */
package com.solvevo.main.base;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;

import com.android.dtools.util.AppLog;

public class IBaseActivity  extends CommonBaseActivity
{
	private final String tag="IBaseActivity";

	// 通用广播接收器
	private BroadcastReceiver finishReceiver=new IBaseActivityFinishReceiver(this);

	@Override
	protected void initViews()
	{
		super.initViews();


	}
	// 注册广播接收器
	public void registerOwnFinishReceiver()
	{
		AppLog.logInfo(tag,"注册广播");
		IntentFilter filter=new IntentFilter();
		filter.addAction("com.galvivo.main.f");
		registerReceiver(finishReceiver,filter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		registerOwnFinishReceiver();
	}

	// 注销广播接收器
	@Override
	protected void onDestroy() {

		unregisterReceiver(finishReceiver);
		super.onDestroy();

	}
}
