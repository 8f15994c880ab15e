package com.el.android.service.speech;

import android.media.MediaPlayer;

/**
 * Set in play(), but its empty body makes preparation trigger nothing.
 */
class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {
	private MediaSpeechPlayer owner ;
	PlaybackPreparedListener(MediaSpeechPlayer owner){
		this.owner = owner ;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
	}
}
