/*
 * Logs the rewarded user id and the action type; the reward click runs it on its own thread.
 */
package com.el.ui.topic.u3d.widget;

import com.android.dtools.util.AppLog;

/**
 * 记录点赞日志.
 */
public class RewardLogTask implements Runnable {

	final OperationView view;
	private String uid;
	private String type;

	public RewardLogTask(OperationView view, String uid, String type) {
		this.view = view;
		this.uid = uid;
		this.type = type;
	}

	@Override
	public void run() {
		AppLog.logInfo("OperationView", "uid:" + uid + ";type=" + type);
	}
}
