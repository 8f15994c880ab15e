/*
 * Runs a background loop that lowers the volume level in activity.index by one per tick and posts
 * each value to activity.handler, so a peak of 40 fades out in about 800 ms. start launches a
 * fresh worker thread. stop ends the loop, after which a final 0 is posted.
 */
package com.solvevo.main;

import android.os.Bundle;
import android.os.Message;

import com.android.dtools.util.AppLog;

class RepeatAfterMeVolumeMonitor implements Runnable {

	final PageRepeatAfterMeActivity activity;

	RepeatAfterMeVolumeMonitor(PageRepeatAfterMeActivity activity) {
		this.activity = activity;
	}
	
	private volatile boolean running;
	private volatile Thread worker;
	
	public void start(){
		this.running = true;
		this.worker = new Thread(this);
		this.worker.start();
	}
	
	public void stop(){
		this.running = false;
	}

	// Every 20 ms posts the decaying volume level, or -1 once it has reached zero
	public void run() {
		// Checking the worker as well lets a second start replace the thread, since the old thread
		// sees it is no longer the worker and exits.
		while (this.running && Thread.currentThread() == this.worker) {
			if (activity.index > 0) {
				Message message = new Message();
				Bundle bundle = new Bundle();
				bundle.putInt("key", activity.index);
				message.setData(bundle);
				activity.handler.sendMessage(message);
				activity.index -= 1;
			} else {
				Message message = new Message();
				Bundle bundle = new Bundle();
				bundle.putInt("key", -1);
				message.setData(bundle);
				activity.handler.sendMessage(message);
			}

			try {
				Thread.sleep(20L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		Message message = new Message();
		Bundle bundle = new Bundle();
		bundle.putInt("key", 0);
		message.setData(bundle);
		activity.handler.sendMessage(message);
		AppLog.logInfo("PageRepeatAfterMeActivity", "stop=============================");
	}
}
