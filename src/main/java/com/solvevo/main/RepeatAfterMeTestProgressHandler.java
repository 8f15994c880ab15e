/*
 * Passes each message's "key" value to updateProgress on the test page, skipping negative values
 * such as -1.
 */
package com.solvevo.main;

import android.os.Handler;
import android.os.Message;

class RepeatAfterMeTestProgressHandler extends Handler{

	final PageRepeatAfterMeActivityTest activity;

	RepeatAfterMeTestProgressHandler(PageRepeatAfterMeActivityTest activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		int i = msg.getData().getInt("key");
		if (i >= 0)
			activity.updateProgress(i);
	}
}
