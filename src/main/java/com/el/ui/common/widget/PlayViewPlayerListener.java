/*
 * Forwards player callbacks to a PlayView: progress moves its bar, and a result marks it completed
 * and tells its action listener. onStart stamps a start time; a "completed" result books the
 * elapsed milliseconds as "play" learning time, and the stamp is then cleared.
 */
package com.el.ui.common.widget;

import com.android.dtools.util.AppLog;
import com.el.android.service.learning.UserLearningData;
import com.solvevo.callback.PlayerListener;

import java.util.Date;

class PlayViewPlayerListener implements PlayerListener
{
  final PlayView view;
  /**
   * Zero means no start since the last result, so nothing is booked.
   */
  private long startTime;
  
  PlayViewPlayerListener(PlayView playView)
  {
    this.view = playView;
    this.startTime = 0L;
  }
  
  public void onPause() {}
  
  public void onProgress(int progress)
  {
    this.view.setProgressPaly(progress);
  }
  
  public void onResult(String state)
  {
    this.view.setCompleted();
    if ("completed".equals(state))
    {
      AppLog.logInfo("PlayView", "播放完成" + this.view.progressMax);
      if (this.startTime != 0L) {
        UserLearningData.addLearningTime(new Date().getTime() - this.startTime, "play");
      }
    }
    this.startTime = 0L;
    if (this.view.actionListener != null) {
      this.view.actionListener.onResult("completed");
    }
  }
  
  public void onStart()
  {
    this.startTime = new Date().getTime();
  }
  
  public void onStop() {}
}
