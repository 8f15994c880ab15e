/*
 * Sends a "begin" sync for the view's current topic, then that topic's page; a topic click runs it
 * off the UI thread.
 */
package com.el.ui.topic.u3d.widget;

import com.el.android.service.client.ClassRoomService;

class BeginTopicTask implements Runnable{
	
	final OperationView view;
	
	BeginTopicTask(OperationView view){
		this.view = view;
	}
	
	@Override
	public void run() {
		ClassRoomService.sendEmptySync(view.topic.getId(), "begin");
		ClassRoomService.sendPageSync(view.topic);
	}

}
