/*
 * Process-wide singleton that holds a FIFO of message parameter maps plus a record of message ids
 * already dispatched. ProxyService calls dequeue, then isHandled and then markHandled, in that
 * order, for each message.
 */
package com.el.android.service.proxy;

import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class MessageQueue {
	private static Queue queue = new ConcurrentLinkedQueue();

	/**
	 * Ids are only ever added, so the map keeps every marked id; the stored status is never read,
	 * and isHandled checks only the key.
	 */
	private static Map handledIds = new HashMap();
	private static final MessageQueue instance = new MessageQueue();

	public static MessageQueue getInstance() {
		return instance;
	}

	public void enqueue(Map params) {
		queue.add(params);
	}

	public boolean isHandled(String id) {// 是否处理过
		if (handledIds.containsKey(id)) {
			return true;
		}
		return false;
	}

	public void markHandled(String id, String status) {// 标记为处理
		handledIds.put(id, status);
	}

	/**
	 * Returns null when the queue is empty, which ProxyService treats as a cue to sleep.
	 */
	public Map dequeue() {
		Object obj = queue.poll();
		if (obj != null) {
			return (Map) obj;
		}
		return null;
	}

}
