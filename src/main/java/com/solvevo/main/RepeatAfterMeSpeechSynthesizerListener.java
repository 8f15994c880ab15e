/*
 * Tracks text-to-speech playback of the current segment. The start moment is noted on begin,
 * progress percent drives the round progress view, and a clean finish stores the elapsed time and
 * moves the activity to state 2.
 */
package com.solvevo.main;

import android.os.Bundle;
import android.widget.Toast;

import com.android.dtools.util.AppLog;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;

import java.util.Date;

class RepeatAfterMeSpeechSynthesizerListener implements SynthesizerListener {

	final PageRepeatAfterMeActivity activity;

	RepeatAfterMeSpeechSynthesizerListener(PageRepeatAfterMeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
		
	}

	@Override
	public void onCompleted(SpeechError error) {
		if (error == null) {// 播放完成
			// endTime holds the start moment set in onSpeakBegin, so startTime here is the
			// playback length. For example, a begin at 1000 ms and a finish at 3500 ms gives 2500.
			activity.startTime = (new Date().getTime() - activity.endTime);
			AppLog.logInfo("PageRepeatAfterMeActivity", "播放完成:" + activity.startTime);
			activity.setState(2,
					activity.stemEnSegments[activity.currentIndex]);
		} else if (error != null) {
			int error_code = error.getErrorCode();
			// A failed playback only shows the error code and description and leaves the state
			// unchanged.
			Toast.makeText(activity,
					error.getErrorCode() + "," + error.getErrorDescription(),
					Toast.LENGTH_SHORT).show();
		}
	}

	public void onSpeakPaused() {
		AppLog.logInfo("PageRepeatAfterMeActivity", "暂停播放");
	}

	public void onSpeakResumed() {
		AppLog.logInfo("PageRepeatAfterMeActivity", "继续播放");
	}

	@Override
	public void onSpeakProgress(int percentage, int beginPos, int endPos) {
		activity.setRoundProgress(percentage);
	}

	public void onEvent(int eventType, int extra1, int extra2,
			Bundle bundle) {
	}
	
	@Override
	public void onSpeakBegin() {
		AppLog.logInfo("PageRepeatAfterMeActivity", "开始播放");
		activity.endTime = new Date().getTime();
	}

}
