/*
 * Forwards speech synthesizer callbacks to a PlayView in the same way as the player listener:
 * speak progress moves the view's bar, and completion marks the view completed and tells its
 * action listener. onSpeakBegin stamps a start time. A completion with no error books the elapsed
 * milliseconds as "play" learning time, while an error is only logged. The stamp is cleared on
 * every completion.
 */
package com.el.ui.common.widget;

import android.os.Bundle;

import com.android.dtools.util.AppLog;
import com.el.android.service.learning.UserLearningData;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;

import java.util.Date;

class PlayViewSpeechListener implements SynthesizerListener
{
  final PlayView view;
  private long startTime;
  
  PlayViewSpeechListener(PlayView playView)
  {
    this.view = playView;
    this.startTime = 0L;
  }
  
  public void onBufferProgress(int percent, int beginPos, int endPos, String info)
  {
  }
  
  public void onCompleted(SpeechError error)
  {
    this.view.setCompleted();
    if (error == null)
    {
      AppLog.logInfo("PlayView", "播放完成");
      if (this.startTime != 0L) {
        UserLearningData.addLearningTime(new Date().getTime() - this.startTime, "play");
      }
    }
    else if (error != null)
    {
      AppLog.logInfo("PlayView", error.getPlainDescription(true));
    }
    this.startTime = 0L;
    // The action listener hears "completed" even when the synthesizer reported an error.
    if (this.view.actionListener != null) {
      this.view.actionListener.onResult("completed");
    }
  }
  
  public void onEvent(int eventType, int arg1, int arg2, Bundle extras) {}
  
  public void onSpeakBegin()
  {
    AppLog.logInfo("PlayView", "开始播放");
    this.startTime = new Date().getTime();
  }
  
  public void onSpeakPaused()
  {
    AppLog.logInfo("PlayView", "暂停播放");
  }
  
  public void onSpeakProgress(int percent, int beginPos, int endPos)
  {
    this.view.setProgressPaly(percent);
  }
  
  public void onSpeakResumed()
  {
    AppLog.logInfo("PlayView", "继续播放");
  }
}
