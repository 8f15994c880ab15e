/*
 * Registers for a single broadcast action and takes no action when it arrives, so receiving it has
 * no effect.
 */
package com.android.dtools.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NoNetReceiver extends BroadcastReceiver {
	final MyApplication application;
	NoNetReceiver(MyApplication application){
		this.application = application;
	}
	@Override
	public void onReceive(Context ctx, Intent intent) {
		String action = intent.getAction();
		if("com.galvivo.main.NO_NET".equals(action)){
			// 无网络时不做处理
		}
	}
}
