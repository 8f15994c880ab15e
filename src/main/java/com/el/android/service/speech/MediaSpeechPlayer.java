package com.el.android.service.speech;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;

import com.android.dtools.util.AppLog;
import com.solvevo.callback.PlayerListener;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 
 * 语音文件播放器
 * 
 */
public class MediaSpeechPlayer {
	public static Context context = null ;
	private final String tag = "MediaPlayerSpeech";
	/**
	 * Static, so all callers share one player. ProgressTimerTask reads it directly.
	 */
	static MediaPlayer player;
	private static MediaSpeechPlayer instance = new MediaSpeechPlayer();

	PlayerListener listener;
	private Context appContext = null ;

	private MediaSpeechPlayer() {
	}

	public static MediaSpeechPlayer getInstance() {
		if (instance == null) {
			instance = new MediaSpeechPlayer();
		}
		return instance;
	}

	/**
	 * Runs on completion: stops the progress timer before reporting "completed" to the listener.
	 */
	final void onPlaybackCompleted() {
		cancelTimer();
		if (listener != null) {
			listener.onResult("completed");
		}
	}
	 private Timer timer ;
	 private TimerTask progressTask ;
	  private void cancelTimer(){
		  if(timer!=null){
		    timer.cancel();
		  }
	 }
	int duration;

	public void play(Context context, String url, PlayerListener listener) {
		this.appContext = context ;
		this.listener = listener;
		cancelTimer();
		if (player != null) {
			player.release();
		}
		// create returns an already prepared player, so the duration read below is known before
		// start.
		player = MediaPlayer.create(context, Uri.parse(url));
		if (player == null) {
			AppLog.logInfo(tag, "create failed:" + url);
			return;
		}
		player.setOnCompletionListener(new PlaybackCompletionListener(this));
		player.setOnPreparedListener(new PlaybackPreparedListener(this));
		duration = player.getDuration();
		player.start();
		if (listener != null) {
			listener.onStart();
		}
		AppLog.logInfo(tag, "max:" + duration);
		startTimer();

	}
	
	
	/**
	 * Each call makes a new Timer that ticks every 10 ms on its own thread. Pause, stop and
	 * completion cancel it.
	 */
	public void startTimer() {
		cancelTimer();
		timer = new Timer();
		progressTask = new ProgressTimerTask(this);
		timer.schedule(progressTask, 0, 10);
	}

	public void pause() {
		if (player != null) {
			player.pause();
			if (listener != null) {
				listener.onPause();
			}
		}
		cancelTimer();
	}

	public void resume() {
		if (player != null) {
			player.start();
			if (listener != null) {
				listener.onStop();
			}
			startTimer();
		}
	}

	public void stop() {
		cancelTimer();
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
	}

	Handler handler = new ProgressHandler(this) ;

}
