/*
 * Applies volume numbers sent under the "key" bundle entry to the SpeakerInterphoneView's volume
 * bar. Negative numbers, such as the -1 an idle volume loop sends, leave the bar unchanged.
 */
package com.el.ui.common.widget;

import android.os.Handler;
import android.os.Message;

class SpeakerInterphoneHandler
  extends Handler
{
  final SpeakerInterphoneView view;
  
  SpeakerInterphoneHandler(SpeakerInterphoneView speakerInterphoneView)
  {
    this.view = speakerInterphoneView;
  }
  
  public void handleMessage(Message message)
  {
    int volume = message.getData().getInt("key");
    // negative values mean "no update"
    if (volume >= 0) {
      this.view.setProgressSpeakVolume(volume);
    }
  }
}
