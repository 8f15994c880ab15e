/*
 * Animates a falling volume bar for a SpeakerView. start launches a worker that every 20 ms posts
 * the view's index to its handler and lowers it by one, or posts -1 once the index reaches zero.
 * Meanwhile the recognizer and evaluator volume callbacks push the index back up. stop ends the
 * loop within one tick, after which a final 0 is posted.
 */
package com.el.ui.common.widget;

import android.os.Bundle;
import android.os.Message;

import com.android.dtools.util.AppLog;

class SpeakerVolumeThread
  implements Runnable
{
  private volatile boolean running;
  /**
   * run compares this with the current thread, so after a second start only the newest worker
   * keeps looping.
   */
  private volatile Thread worker;
  final SpeakerView view;
  
  SpeakerVolumeThread(SpeakerView speakerView)
  {
    this.view = speakerView;
  }
  
  public void start()
  {
    this.running = true;
    Thread thread = new Thread(this);
    this.worker = thread;
    thread.start();
  }
  
  public void stop()
  {
    this.running = false;
  }
  
  public void run()
  {
    // let the shown volume decay step by step every 20 ms
    while (this.running && Thread.currentThread() == this.worker) {
      if (this.view.index > 0)
      {
        Message message = new Message();
        Bundle bundle = new Bundle();
        bundle.putInt("key", this.view.index);
        message.setData(bundle);
        this.view.handler.sendMessage(message);
        this.view.index -= 1;
      }
      else
      {
        Message message = new Message();
        Bundle bundle = new Bundle();
        bundle.putInt("key", -1);
        message.setData(bundle);
        this.view.handler.sendMessage(message);
      }
      try
      {
        Thread.sleep(20L);
      }
      catch (InterruptedException e)
      {
        e.printStackTrace();
      }
    }
    Message message = new Message();
    Bundle bundle = new Bundle();
    bundle.putInt("key", 0);
    message.setData(bundle);
    this.view.handler.sendMessage(message);
    AppLog.logInfo("SpeakerView", "stop=============================");
  }
}
