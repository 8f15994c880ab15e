package com.solvevo.main;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * 网络状态监听服务：NetStateReceiver把每次网络变化(NetState)交给绑定者
 * 通过ListenNetStateBinder设置的callback
 */
public class ListenNetStateService extends Service {

	NetStateCallback callback;
	private NetStateReceiver receiver;

	/**
	 * 网络状态
	 */
	public enum NetState {
		NET_NO, NET_2G, NET_3G, NET_4G, NET_WIFI, NET_UNKNOWN
	}

	/**
	 * The same reading as NetReceiver.getNetState.
	 */
	public NetState getNetState(Context context) {
		return NetState.valueOf(new NetReceiver().getNetState(context).name());
	}

	@Override
	public void onCreate() {
		super.onCreate();
		receiver = new NetStateReceiver(this);
		registerReceiver(receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
	}

	@Override
	public IBinder onBind(Intent intent) {
		return new ListenNetStateBinder(this);
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}
}
