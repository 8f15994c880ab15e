/*
 * Tracks playback of the current sentence. It stamps the start time when speaking begins. On
 * error-free completion it stores the elapsed time as speechDuration and moves the owner to state
 * 2 with the same sentence. Progress goes to the owner; pause and resume only log.
 */
package com.solvevo.main;

import android.os.Bundle;
import android.widget.Toast;

import com.android.dtools.util.AppLog;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;

import java.util.Date;

class RepeatPlaybackListener implements SynthesizerListener {
	final PageRepeatAfterMeActivityTest owner;

	RepeatPlaybackListener(PageRepeatAfterMeActivityTest owner) {
		this.owner = owner;
	}

	@Override
	public void onBufferProgress(int progress, int beginPos, int endPos,
			String line) {
		// 合成进度
	}

	@Override
	public void onCompleted(SpeechError error) {

		// 播放完成
		if (null == error) {
			AppLog.logInfo("ListenAndRepeatTestActivity", "播放完成");
			// Example: a start at 10,000 ms and completion at 12,500 ms give 2,500 ms, which the
			// evaluator listener later multiplies by 1.5 for its time limit.
			owner.speechDuration = (new Date()).getTime() - owner.speechStartTime;
			owner.switchState(2, owner.enSegments[owner.currentIndex]);
		} else if (error != null) {
			error.getErrorCode();
			Toast.makeText(owner, error.getErrorCode() + ","
					+ error.getErrorDescription(), Toast.LENGTH_SHORT)
					.show();
		}
	}

	// 开始播放
	@Override
	public void onSpeakBegin() {
		AppLog.logInfo("ListenAndRepeatTestActivity", "开始播放");
		owner.speechStartTime = (new Date()).getTime();
	}

	@Override
	public void onEvent(int arg0, int arg1, int arg2, Bundle arg3) {
	}

	@Override
	public void onSpeakPaused() {
		AppLog.logInfo("ListenAndRepeatTestActivity", "暂停播放");
	}

	@Override
	public void onSpeakProgress(int progress, int beginPos, int endPos) {
		owner.updateProgress(progress);

	}

	@Override
	public void onSpeakResumed() {
		AppLog.logInfo("ListenAndRepeatTestActivity", "继续播放");
	}
}
