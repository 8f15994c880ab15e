/*
 * On a click, speaks the item's stemEnText and makes stemCnText visible. RadioSynthesizerListener
 * hides it again once speaking finishes without error.
 */
package com.el.ui.topic.widget;

import android.view.View;

import com.android.dtools.util.AppLog;
import com.el.android.service.speech.XunfeiSpeechSynthesizer;

class RadioOptionClickListener implements View.OnClickListener{

	final RadioListenAndChooseItem item;
	
	RadioOptionClickListener( final RadioListenAndChooseItem item){
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		AppLog.logInfo("RadioListenAndChooseItem", "===="+item.stemEnText.getText().toString());
		
		XunfeiSpeechSynthesizer.getInstance().speakTagged(item.stemEnText.getText().toString(), "0", null, item.synthesizerListener);	
		// This is made visible right after speaking is requested, so it stays shown while the text
		// is spoken.
		item.stemCnText.setVisibility(View.VISIBLE);
	}
}
