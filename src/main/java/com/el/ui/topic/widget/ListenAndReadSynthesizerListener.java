/*
 * Receives text-to-speech callbacks for the item. Progress percentages go to setProgressPaly, and
 * a clean finish sends 120 to the same method. An error is logged and shown as a toast. Pause,
 * resume and begin are only logged; buffer progress and events are ignored.
 */
package com.el.ui.topic.widget;

import android.os.Bundle;
import android.widget.Toast;

import com.android.dtools.util.AppLog;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;

class ListenAndReadSynthesizerListener implements SynthesizerListener {

	final ListenAndReadItem item ;
	
	ListenAndReadSynthesizerListener(final ListenAndReadItem item ){
		this.item = item;
	}
	
	@Override
	public void onSpeakResumed() {
		AppLog.logInfo("ListenAndReadItem", "继续播放");
	}

	@Override
	public void onSpeakProgress(int percent, int beginPos, int endPos) {
		AppLog.logInfo("ListenAndReadItem", "ttsProgress=============" + percent);
		// The synthesizer's percent is passed on as it is.
		item.setProgressPaly(percent);
	}

	@Override
	public void onSpeakPaused() {
		AppLog.logInfo("ListenAndReadItem", "暂停播放");
	}

	@Override
	public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

	}

	@Override
	public void onSpeakBegin() {
		AppLog.logInfo("ListenAndReadItem", "开始播放");
	}

	@Override
	public void onCompleted(SpeechError error) {
		if (error == null) {
			AppLog.logInfo("ListenAndReadItem", "播放完成");
			// A successful finish is reported as 120, a value above any percentage from
			// onSpeakProgress, rather than as 100.
			item.setProgressPaly(120);
		} else if (error != null) {
			error.getErrorCode();

			AppLog.logInfo("ListenAndReadItem", error.getPlainDescription(true));
			AppLog.logInfo("ListenAndReadItem", "error code:" + error.getErrorCode());
			// The toast text is the error code, a comma, then the description.
			Toast.makeText(item.context, error.getErrorCode() + "," + error.getErrorDescription(), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
	}

}
