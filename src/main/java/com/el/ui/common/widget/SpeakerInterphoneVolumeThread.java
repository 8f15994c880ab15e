/*
 * Animates a falling volume bar for a SpeakerInterphoneView. start launches a worker that every 20
 * ms posts the view's counter to its handler and lowers it by one, or posts -1 once the counter
 * reaches zero. stop ends the loop within one tick, after which a final 0 is posted to empty the
 * bar.
 */
package com.el.ui.common.widget;

import android.os.Bundle;
import android.os.Message;

import com.android.dtools.util.AppLog;

class SpeakerInterphoneVolumeThread
  implements Runnable
{
  private volatile boolean running;
  /**
   * Only the thread made by the latest start keeps looping, so calling start again retires the
   * older worker after its current sleep.
   */
  private volatile Thread worker;
  final SpeakerInterphoneView view;
  
  SpeakerInterphoneVolumeThread(SpeakerInterphoneView speakerInterphoneView)
  {
    this.view = speakerInterphoneView;
  }
  
  public void start()
  {
    this.running = true;
    this.worker = new Thread(this);
    this.worker.start();
  }
  
  public void stop()
  {
    this.running = false;
  }
  
  public void run()
  {
    // let the shown volume decay step by step every 20 ms
    while (this.running && Thread.currentThread() == this.worker) {
      if (this.view.counter > 0)
      {
        Message message = new Message();
        Bundle bundle = new Bundle();
        bundle.putInt("key", this.view.counter);
        message.setData(bundle);
        this.view.handler.sendMessage(message);
        this.view.counter -= 1;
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
