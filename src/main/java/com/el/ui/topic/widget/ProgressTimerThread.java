/*
 * Background loop that animates a level bar. Every 20 ms it posts test.initialValue to
 * test.handler and lowers it by one, posting -1 once it reaches zero. type tags each message so
 * ProgressHandler knows which bar to update. stop only clears running, so the loop ends after its
 * current sleep and then posts a final 0.
 */
package com.el.ui.topic.widget;

import android.os.Bundle;
import android.os.Message;

import com.android.dtools.util.AppLog;

class ProgressTimerThread implements Runnable {

	volatile boolean running;
	/**
	 * Each start replaces this, so a thread left from an earlier start fails the identity check
	 * and exits.
	 */
	private volatile Thread worker;
	private int type;
	final ListenAndReadItemTest test;
	ProgressTimerThread(ListenAndReadItemTest test) {
		super();
		this.test = test;
	}

	public void start(){
		running = true;
		worker = new Thread(this);
		worker.start();
	}

	public void setType(int type) {
		this.type = type;
	}
	public void stop(){
		running = false;;
	}
	public void run() {
		while(running && Thread.currentThread() == worker){
			if (test.initialValue > 0) {
				Message msg = new Message();
				Bundle b = new Bundle();
				b.putInt("key", test.initialValue);
				b.putInt("type", type);
				msg.setData(b);
				test.handler.sendMessage(msg);
				// For example, a peak of 40 is posted as 40, 39 and so on down to 1 over 40 ticks,
				// about 800 ms, after which -1 is sent each tick.
				test.initialValue = test.initialValue - 1;
			} else {
				Message msg = new Message();
				Bundle b = new Bundle();
				b.putInt("key", -1);
				b.putInt("type", type);
				msg.setData(b);
				test.handler.sendMessage(msg);
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// Final key 0 resets the bar once the loop has ended.
		Message msg = new Message();
		Bundle b = new Bundle();
		b.putInt("key", 0);
		b.putInt("type", type);
		msg.setData(b);
		test.handler.sendMessage(msg);
		AppLog.logInfo("ListenAndReadItem", "stop=============================");
	}
}
