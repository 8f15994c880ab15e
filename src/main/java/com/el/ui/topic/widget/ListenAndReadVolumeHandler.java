/*
 * Receives the values ListenAndReadVolumeMonitor posts under "key" and passes each value of zero
 * or more to setProgressSpeakVolume.
 */
package com.el.ui.topic.widget;

import android.os.Handler;
import android.os.Message;

/**
 * 音量控制器
 * 
 * 
 */
class ListenAndReadVolumeHandler extends Handler {

	final ListenAndReadItem item;

	ListenAndReadVolumeHandler(final ListenAndReadItem item) {
		this.item = item;
	}

	@Override
	public void handleMessage(Message msg) {
		// A message without "key" yields 0 from getInt.
		int value = msg.getData().getInt("key");
		// 负值表示无需更新
		if (value >= 0) {
			item.setProgressSpeakVolume(value);
		}
	}

}
