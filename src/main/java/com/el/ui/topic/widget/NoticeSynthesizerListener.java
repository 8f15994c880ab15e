/*
 * Receives text-to-speech callbacks for a NoticeSentenceItem and mostly just logs them. Begin,
 * pause, resume, progress and a clean finish are written to the log. An error is also shown as a
 * toast with its code and description. Events and buffer progress are ignored.
 */
package com.el.ui.topic.widget;

import android.os.Bundle;
import android.widget.Toast;

import com.android.dtools.util.AppLog;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;

/**
 * 科大讯飞播放音频返回结果
 * 
 * 
 */
class NoticeSynthesizerListener implements SynthesizerListener {

	final NoticeSentenceItem item;

	NoticeSynthesizerListener(final NoticeSentenceItem item) {
		this.item = item;
	}

	@Override
	public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

	}

	@Override
	public void onBufferProgress(int percent, int beginPos, int endPos, String info) {

	}

	@Override
	public void onSpeakPaused() {
		AppLog.logInfo("NoticeSentenceItem", "暂停播放");
	}

	@Override
	public void onSpeakResumed() {
		AppLog.logInfo("NoticeSentenceItem", "继续播放");
	}

	@Override
	public void onSpeakProgress(int percent, int beginPos, int endPos) {
		// Progress is logged but not shown on screen.
		AppLog.logInfo("NoticeSentenceItem", "ttsProgress=============" + percent);
	}

	@Override
	public void onSpeakBegin() {
		AppLog.logInfo("NoticeSentenceItem", "开始播放");
	}

	@Override
	public void onCompleted(SpeechError error) {
		if (error == null) {
			AppLog.logInfo("NoticeSentenceItem", "播放完成");
		} else if (error != null) {
			AppLog.logInfo("NoticeSentenceItem", error.getPlainDescription(true));
			// item.context must still be valid when an error arrives, because the toast is built
			// from it.
			Toast.makeText(item.context, error.getErrorCode() + "," + error.getErrorDescription(), Toast.LENGTH_SHORT).show();
		}
	}
}
