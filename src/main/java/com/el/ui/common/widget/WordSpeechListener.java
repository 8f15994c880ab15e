/*
 * Synthesis callback for WordExplainView. On a completion without error it stops the shared
 * synthesiser and the view's play animation; all other callbacks do nothing.
 */
package com.el.ui.common.widget;

import android.os.Bundle;

import com.el.android.service.speech.XunfeiSpeechSynthesizer;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;

class WordSpeechListener implements SynthesizerListener {
    final WordExplainView view;

	WordSpeechListener(WordExplainView view){
		super();
		this.view = view;
	}
	
	@Override
	public void onSpeakBegin() {
		
	}

	@Override
	public void onSpeakPaused() {
		
	}

	@Override
	public void onSpeakResumed() {
		
	}

	@Override
	public void onSpeakProgress(int percent, int beginPos, int endPos) {
		
	}

	@Override
	public void onCompleted(SpeechError error) {
		// When an error is reported, neither the synthesiser nor the animation is stopped here.
		if(error==null){
			XunfeiSpeechSynthesizer.getInstance().stop();
			if(view.playAnimation!=null){
				view.playAnimation.stop();
			}
		}
	}

	@Override
	public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
		
	}

	@Override
	public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
		
	}
}
