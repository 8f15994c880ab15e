package com.el.android.service.speech;

import android.media.MediaPlayer;

import com.android.dtools.util.CommonUtils;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
	final MediaSpeechPlayer owner;

	ProgressTimerTask( MediaSpeechPlayer owner ) {
		this.owner = owner ;
	}

	@Override
	public void run() {
		// stop() may release the player while a tick is already running.
		MediaPlayer player = MediaSpeechPlayer.player;
		if (player == null) {
			return;
		}
		int progress = CommonUtils.percentOf(
				player.getCurrentPosition(), owner.duration);
		// Runs on the timer thread. A value of 100 or more is never sent, and completion reports
		// the end.
		if (progress < 100) {
			if (owner.listener != null) {
				owner.listener.onProgress(progress);
			}
		}
	}
}
