/*
 * Leaves classroom room mode; the panel's close button runs it on a new thread.
 */
package com.el.ui.topic.u3d.widget;

import com.el.android.service.client.ClassRoomService;

class ServiceStopTask implements Runnable{

	final OperationView view;
	
	ServiceStopTask(OperationView view){
		this.view = view;
	}
	
	@Override
	public void run() {
		ClassRoomService.stopRoomMode();
	}

}
