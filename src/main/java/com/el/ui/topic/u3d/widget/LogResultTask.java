package com.el.ui.topic.u3d.widget;

import com.android.dtools.util.AppLog;
import com.el.android.service.client.ClassRoomService;
import com.el.android.service.learning.ClassSession;

class LogResultTask implements Runnable{
	
	final OperationView view;
	
	LogResultTask(OperationView view){
		this.view = view;
	}
	
	@Override
	public void run() {
		ClassRoomService service = new ClassRoomService();
		// This is a service call, so it runs on its own thread. The result is only logged.
		boolean json = service.endELClass(ClassSession.getInstance().getCourseId(), ClassSession.getInstance().getClassId(), null);
		AppLog.logInfo("OperationView", json + "");
	}

}
