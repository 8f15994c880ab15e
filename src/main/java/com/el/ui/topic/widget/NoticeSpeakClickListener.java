/*
 * Speaks the item's stemEnText through the shared synthesizer instance, passing "0" and null, and
 * reports progress and completion to the item's synthesizerListener.
 */
package com.el.ui.topic.widget;

import android.view.View;

import com.el.android.service.speech.XunfeiSpeechSynthesizer;

/**
 * 监听播放按钮
 * 
 * 
 */
class NoticeSpeakClickListener implements View.OnClickListener {

	final NoticeSentenceItem item;

	NoticeSpeakClickListener(final NoticeSentenceItem item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		XunfeiSpeechSynthesizer.getInstance().speakTagged(item.stemEnText.getText().toString(), "0", null, item.synthesizerListener);
	}

}
