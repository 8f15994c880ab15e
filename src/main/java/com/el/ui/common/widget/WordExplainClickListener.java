/*
 * On click, starts the view's play animation if it has one. It then has the shared speech
 * synthesizer speak the view's word, with the view's speech listener receiving the playback
 * callbacks.
 */
package com.el.ui.common.widget;

import android.view.View;

import com.el.android.service.speech.XunfeiSpeechSynthesizer;

class WordExplainClickListener
  implements View.OnClickListener
{
  final WordExplainView view;
  
  WordExplainClickListener(WordExplainView wordExplainView)
  {
    this.view = wordExplainView;
  }
  
  public void onClick(View clicked)
  {
    if (this.view.playAnimation != null) {
      this.view.playAnimation.start();
    }
    XunfeiSpeechSynthesizer.getInstance().speakTagged(this.view.word, "0", null, this.view.speechListener);
  }
}
