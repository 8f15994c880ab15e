/*
 * Runs one step of message dispatch. When a user id is set and the class session is in U3D, it
 * takes the next queued message. If its MsgId was already handled, the message is dropped;
 * otherwise it is marked and then dispatched. The method sleeps 3 s when those conditions fail and
 * 5 ms when the queue is empty, so repeated calls are spaced out instead of spinning.
 */
package com.el.android.service.proxy;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.StringUtil;
import com.el.android.service.MessageDispatcher;
import com.el.android.service.learning.ClassSession;
import com.el.android.service.learning.UserLearningData;

import java.util.Map;

public class ProxyService {
	public static void dispatchNextMessage() {
		// Either an empty user id or a session outside U3D blocks dispatch; queued messages stay
		// in the queue until both conditions hold.
		if (!StringUtil.isNotEmpty(UserLearningData.getUserId())
				|| !ClassSession.getInstance().isInU3D()) {
			AppLog.logInfo("ProxyService", "not isInU3D  or  noLogin");
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return;
		}

		Map params = MessageQueue.getInstance().dequeue();
		if (params != null) {

			Object msgId = params.get("MsgId");
			// Messages without a String MsgId skip deduplication and are dispatched every time
			// they are queued.
			if (msgId instanceof String) {
				if (MessageQueue.getInstance().isHandled(msgId.toString())) {
					return;
				}
				// The id is marked before dispatch, so a message whose dispatch fails is still
				// treated as handled if the same id arrives again.
				MessageQueue.getInstance().markHandled(msgId.toString(), "1");
			}
			MessageDispatcher.dispatchMessage(params);
		} else {
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

	}
}
