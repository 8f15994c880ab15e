/*
 * Enters classroom room mode; OperationView starts it on a new thread from its constructor.
 */
package com.el.ui.topic.u3d.widget;

import com.el.android.service.client.ClassRoomService;

class ServiceInitTask implements Runnable{

	final OperationView view;
	
	ServiceInitTask(OperationView view){
		this.view = view;
	}
	
	@Override
	public void run() {
		ClassRoomService.startRoomMode();
		
	}

}
