/*
 * Receives synthesizer callbacks for the explain dialog and acts only on completion. On a finish
 * without error it stops the synthesizer and the play animation.
 */
package com.el.ui.common.dialog;

import android.os.Bundle;

import com.android.dtools.util.AppLog;
import com.el.android.service.speech.XunfeiSpeechSynthesizer;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;

class ProgressDialogExplainSpeechListener implements SynthesizerListener {
  final ProgressDialogExplain dialog;
  ProgressDialogExplainSpeechListener(ProgressDialogExplain progressDialogExplain) {
    dialog=progressDialogExplain;
  }

  /**
   * These empty callbacks exist only because the interface requires them.
   */
  @Override
  public void onSpeakResumed() {
  }

  @Override
  public void onSpeakProgress(int arg0, int arg1, int arg2) {
  }

  @Override
  public void onSpeakPaused() {
  }

  @Override
  public void onSpeakBegin() {
  }

  @Override
  public void onEvent(int arg0, int arg1, int arg2, Bundle arg3) {
  }

  @Override
  public void onCompleted(SpeechError error) {
    AppLog.logInfo("ProgrssDialogExplain", "=======onCompleted===========" + error + "====animator===" + String.valueOf(dialog.playAnimation));
    // Only a finish without error resets the play state; an error is just logged above.
    if (error == null) {
      // stop sound
      XunfeiSpeechSynthesizer.getInstance().stop();

      if (dialog.playAnimation != null) {
        dialog.playAnimation.stop();
      }

    }
  }

  @Override
  public void onBufferProgress(int arg0, int arg1, int arg2, String arg3) {
  }
}
