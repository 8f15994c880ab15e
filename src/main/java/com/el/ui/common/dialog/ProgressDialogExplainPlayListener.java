/*
 * Handles taps on the play image: it starts the frame animation, then asks the synthesizer
 * singleton to speak the current title, and the dialog's speech listener stops the animation when
 * speech completes.
 */
package com.el.ui.common.dialog;

import android.view.View;

import com.el.android.service.speech.XunfeiSpeechSynthesizer;

/**
 * Starts the play animation and speaks the title.
 */
class ProgressDialogExplainPlayListener implements View.OnClickListener {
  final ProgressDialogExplain dialog;

  ProgressDialogExplainPlayListener(ProgressDialogExplain progressDialogExplain) {
    dialog=progressDialogExplain;
  }

  @Override
  public void onClick(View arg0) {
    if (dialog.playAnimation != null) {
      dialog.playAnimation.start();
    }

    XunfeiSpeechSynthesizer.getInstance().speakTagged(
        dialog.titleText.getText().toString(),
        "0",
        null,
        dialog.speechListener);
  }

}
