/*
 * Receives text-to-speech callbacks for the test. Speaking progress percent goes straight to the
 * test's play progress. On completion, success sets the progress to 120 and an error shows a toast
 * with its code and description; the other callbacks only log or do nothing.
 */
package com.el.ui.topic.widget;

import android.os.Bundle;
import android.widget.Toast;

import com.android.dtools.util.AppLog;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;

class SynthesizerCallback implements SynthesizerListener {

	final ListenAndReadItemTest test;
	SynthesizerCallback(ListenAndReadItemTest test) {
		super();
		this.test = test;
	}

	@Override
	public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
	}
	@Override
	public void onCompleted(SpeechError error) {
		if (error == null) {
			AppLog.logInfo("ListenAndReadItem", "播放完成");
			// On success the progress is set to 120, a fixed value rather than one reported by the
			// synthesizer.
			test.setProgressPaly(120);
		} else if (error != null ) {
			int errCode = error.getErrorCode();
			AppLog.logInfo("ListenAndReadItem", error.getPlainDescription(true));
			AppLog.logInfo("ListenAndReadItem", "error code:"+error.getErrorCode());
			// The toast shows "code,description" using the test's context.
			Toast.makeText(test.context, error.getErrorCode()+","+error.getErrorDescription(), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onEvent(int eventType, int value1, int value2, Bundle bundle) {
		
	}

	@Override
	public void onSpeakBegin() {
		AppLog.logInfo("ListenAndReadItem", "开始播放");
		
	}

	@Override
	public void onSpeakPaused() {
		AppLog.logInfo("ListenAndReadItem", "暂停播放");
	}

	@Override
	public void onSpeakProgress(int percent, int beginPos, int endPos) {
		AppLog.logInfo("ListenAndReadItem", "ttsProgress============="+percent);
		// The percent is forwarded unchanged on every progress callback.
		test.setProgressPaly(percent);
	}

	@Override
	public void onSpeakResumed() {
		AppLog.logInfo("ListenAndReadItem", "继续播放");
	}
	
}
