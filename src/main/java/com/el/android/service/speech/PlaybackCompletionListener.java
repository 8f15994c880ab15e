package com.el.android.service.speech;

import android.media.MediaPlayer;

/**
 * Forwards player completion to the owner, which cancels the timer and reports it.
 */
class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener{
	private MediaSpeechPlayer owner ;
	PlaybackCompletionListener(MediaSpeechPlayer owner){
		this.owner = owner ;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		owner.onPlaybackCompleted();
	}
}
