/*
 * Applies volume numbers sent under the "key" bundle entry to the SpeakerView's volume bar,
 * skipping negative ones.
 */
package com.el.ui.common.widget;

import android.os.Handler;
import android.os.Message;

class SpeakerHandler
  extends Handler
{
  final SpeakerView view;
  
  SpeakerHandler(SpeakerView speakerView)
  {
    this.view = speakerView;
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
