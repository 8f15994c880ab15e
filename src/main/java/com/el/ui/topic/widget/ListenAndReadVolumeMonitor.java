/*
 * Runs a background loop that lowers the item's pendingCount by one every 20 ms and posts each
 * value to item.handler, so the volume display falls gradually after
 * ListenAndReadEvaluatorListener raises it. When the count is zero it posts -1, which the handler
 * ignores. start and stop toggle the running flag, and on exit the loop posts 0.
 */
package com.el.ui.topic.widget;

import android.os.Bundle;
import android.os.Message;

import com.android.dtools.util.AppLog;

/**
 * 音量显示
 * 
 * 
 */
class ListenAndReadVolumeMonitor implements Runnable {

	final ListenAndReadItem item;

	/**
	 * Read by the loop on each pass; after stop the loop ends within about one 20 ms sleep.
	 */
	volatile boolean running;
	/**
	 * The loop compares the current thread with this field on each pass.
	 */
	private volatile Thread worker;

	ListenAndReadVolumeMonitor(final ListenAndReadItem item) {
		this.item = item;
	}

	/**
	 * Each call starts another thread on this same runnable; an earlier thread ends at its next
	 * check.
	 */
	public void start() {
		running = true;
		worker = new Thread(this);
		worker.start();
	}

	/**
	 * 暂停监听
	 */
	public void stop() {
		running = false;
	}

	@Override
	public void run() {
		// Example: a pendingCount of 40 is posted as 40, 39 and so on down to 1 over 40 passes,
		// about 0.8 s, unless a louder reading raises it meanwhile.
		while (running && Thread.currentThread() == worker) {
			// 当等待数大于0的时候
			if (item.pendingCount > 0) {
				Message msg = new Message();
				Bundle bundle = new Bundle();
				// 向handler发送要显示的值
				bundle.putInt("key", item.pendingCount);
				msg.setData(bundle);
				// handler发送消息
				item.handler.sendMessage(msg);
				// 完成一个
				item.pendingCount = item.pendingCount - 1;
			} else {
				Message msg = new Message();
				Bundle bundle = new Bundle();
				// 否则向handler传递消息-1
				bundle.putInt("key", -1);
				msg.setData(bundle);
				item.handler.sendMessage(msg);
			}
			// 间隔0.02秒
			try {
				// An interrupt only cuts the sleep short; the loop goes on while running is set.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		// Posting 0 after the loop resets the displayed volume however the loop ended.
		Message msg = new Message();
		Bundle bundle = new Bundle();
		// 向handler发送要显示的值
		bundle.putInt("key", 0);
		msg.setData(bundle);
		// handler发送消息
		item.handler.sendMessage(msg);

		AppLog.logInfo("ListenAndReadItem", "stop=============================");

	}

}
