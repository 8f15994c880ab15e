/*
 * Passes each message's "key" int to setRoundProgress. Negative values are dropped, such as the -1
 * that RepeatAfterMeVolumeMonitor sends while the level is at zero.
 */
package com.solvevo.main;

import android.os.Handler;
import android.os.Message;

class RepeatAfterMeProgressHandler extends Handler{

	final PageRepeatAfterMeActivity activity;

	RepeatAfterMeProgressHandler(PageRepeatAfterMeActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		int i = msg.getData().getInt("key");
		if (i >= 0)
			activity.setRoundProgress(i);
	}
}
