/*
 * Player event callbacks for result, start, pause, stop and progress notifications.
 */
package com.solvevo.callback;

/**
 * 播放状态事件通知
 *
 */
public interface PlayerListener {
	public void onResult(String startTime);
	public void onStart();
	public void onPause();
	public void onStop();
	public void onProgress(int totalTime);
	
}
