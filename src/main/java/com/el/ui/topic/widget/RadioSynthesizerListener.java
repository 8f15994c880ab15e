/*
 * Receives text-to-speech callbacks for a RadioListenAndChooseItem. A clean finish hides
 * stemCnText, which RadioOptionClickListener shows on click. An error leaves it visible and is
 * shown as a toast. Other callbacks are only logged or ignored.
 */
package com.el.ui.topic.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.android.dtools.util.AppLog;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;

class RadioSynthesizerListener implements SynthesizerListener {

	final RadioListenAndChooseItem item;

	RadioSynthesizerListener(final RadioListenAndChooseItem item) {
		this.item = item;
	}

	@Override
	public void onSpeakResumed() {
		AppLog.logInfo("RadioListenAndChooseItem", "继续播放");
	}

	@Override
	public void onSpeakProgress(int percent, int beginPos, int endPos) {
		AppLog.logInfo("RadioListenAndChooseItem", "ttsProgress=============" + percent);
	}

	@Override
	public void onSpeakPaused() {

		AppLog.logInfo("RadioListenAndChooseItem", "暂停播放");
	}

	@Override
	public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
	}

	@Override
	public void onSpeakBegin() {
		AppLog.logInfo("RadioListenAndChooseItem", "开始播放");
	}

	@Override
	public void onCompleted(SpeechError error) {
		if (error == null) {
			AppLog.logInfo("RadioListenAndChooseItem", "播放完成");
			// INVISIBLE keeps the view's space in the layout, so hiding it does not shift the
			// surrounding views.
			item.stemCnText.setVisibility(View.INVISIBLE);
		} else if (error != null) {
			// On error stemCnText stays visible, since only the success branch hides it.
			AppLog.logInfo("RadioListenAndChooseItem", error.getPlainDescription(true));
			Toast.makeText(item.context, error.getErrorCode() + "," + error.getErrorDescription(), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
	}
}
