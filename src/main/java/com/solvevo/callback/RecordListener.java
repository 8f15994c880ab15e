package com.solvevo.callback;

/**
 * 录音开始和结束事件通知
 *
 */
public interface RecordListener {
	/**
	 * 录音开始
	 */
	public abstract void onRecordingStarted();
	/**
	 * 录音结束
	 */
	public abstract void onRecordingStopped(String path);
}
