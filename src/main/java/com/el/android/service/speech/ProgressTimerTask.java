package com.el.android.service.speech;

import com.android.dtools.util.CommonUtils;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
	final MediaSpeechPlayer owner;

	ProgressTimerTask( MediaSpeechPlayer owner ) {
		this.owner = owner ;
	}

	@Override
	public void run() {
		int progress = CommonUtils.percentOf(
				MediaSpeechPlayer.player.getCurrentPosition(), owner.duration);
		// Runs on the timer thread. A value of 100 or more is never sent, and completion reports
		// the end.
		if (progress < 100) {
			if (owner.listener != null) {
				owner.listener.onProgress(progress);
			}
		}
	}
}
