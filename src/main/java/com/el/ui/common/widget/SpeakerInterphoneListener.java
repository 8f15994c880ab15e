package com.el.ui.common.widget;

import com.solvevo.callback.RecordListener;

class SpeakerInterphoneListener
  implements RecordListener
{
  final SpeakerInterphoneView view;
  
  SpeakerInterphoneListener(SpeakerInterphoneView speakerInterphoneView)
  {
    this.view = speakerInterphoneView;
  }
  
  public void onRecordingStarted()
  {
    this.view.startAnimation();
  }
  
  /**
   * When recording stops, the view's stopAndReset() runs; the result string is ignored.
   */
  public void onRecordingStopped(String result)
  {
    this.view.stopAndReset();
  }
}
