package com.solvevo.main;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * NettyClientService's binding to ListenNetStateService. A lost network is announced with the
 * "com.galvivo.main.NO_NET" broadcast (NetReceiver shows the toast); a regained one wakes the
 * reconnect thread from its wait, so the socket reconnects at once.
 */
class NetStateConnection implements ServiceConnection, NetStateCallback {
	final NettyClientService service;

	NetStateConnection(NettyClientService service) {
		this.service = service;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		((ListenNetStateBinder) binder).service.callback = this;
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
	}

	@Override
	public void onNetStateChanged(ListenNetStateService.NetState state) {
		if (state == ListenNetStateService.NetState.NET_NO) {
			service.sendBroadcast(new Intent("com.galvivo.main.NO_NET"));
		} else if (!NettyClientService.connected && NettyClientService.initThread != null) {
			NettyClientService.retryCount = 0;
			NettyClientService.initThread.interrupt();
		}
	}
}
