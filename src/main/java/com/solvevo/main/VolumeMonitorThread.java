/*
 * Feeds a volume meter through the owner's handler. While running, every 20 ms it either sends
 * owner.maxVolume and lowers it by one, or sends -1 once the value is zero. After stopping it
 * sends a final 0.
 */
package com.solvevo.main;

import android.os.Bundle;
import android.os.Message;

import com.android.dtools.util.AppLog;

class VolumeMonitorThread implements Runnable {
	final PageRepeatAfterMeActivityTest owner;

	private volatile boolean running;
	private volatile Thread worker;

	VolumeMonitorThread(PageRepeatAfterMeActivityTest owner) {
		this.owner = owner;
	}

	public void start() {
		running = true;
		worker = new Thread(this);
		worker.start();
	}

	public void stop() {
		running = false;
	}

	@Override
	public void run() {
		// The identity check ends an older loop when start replaces the worker, because that older
		// thread no longer matches.
		while (running && Thread.currentThread() == worker) {
			if (owner.maxVolume > 0) {
				Message msg = new Message();
				Bundle b = new Bundle();
				b.putInt("key", owner.maxVolume);
				msg.setData(b);
				owner.handler.sendMessage(msg);
				// Example: a peak of 40 takes 40 ticks, about 800 ms, to fall to zero, unless a
				// new peak raises it in the meantime.
				owner.maxVolume = owner.maxVolume - 1;
			} else {
				Message msg = new Message();
				Bundle b = new Bundle();
				b.putInt("key", -1);
				msg.setData(b);
				owner.handler.sendMessage(msg);
			}

			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		Message msg = new Message();
		Bundle b = new Bundle();
		b.putInt("key", 0);
		msg.setData(b);
		owner.handler.sendMessage(msg);

		AppLog.logInfo("ListenAndRepeatTestActivity", "stop=============================");

	}
}
