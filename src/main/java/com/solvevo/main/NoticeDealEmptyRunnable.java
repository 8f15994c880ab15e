package com.solvevo.main;

import android.os.Bundle;
import android.os.Message;

import com.el.android.service.client.CourseService;
import com.el.android.service.learning.CourseState;
import com.galvivo.college.client.ClassControl;

class NoticeDealEmptyRunnable implements Runnable{

	final NoticeDealActivity activity;
	NoticeDealEmptyRunnable(NoticeDealActivity activity){
		this.activity = activity;
	}
	
	/**
	 * Fetches the pushed lesson (course pushContent, class classId) into the cache, loads it as the
	 * review would, and hands its ELClass (null when none came) to the handler as "elClass".
	 */
	@Override
	public void run() {
		Bundle bundle = new Bundle();
		if (new CourseService().fetchCourseUrl(activity.pushContent, activity.classId, true) != null) {
			ClassControl client = CourseState.getInstance().loadClient(activity.pushContent, activity.classId, "true");
			bundle.putSerializable("elClass", client == null ? null : client.getElClass());
		}
		Message msg = activity.handler.obtainMessage();
		msg.setData(bundle);
		activity.handler.sendMessage(msg);
	}

}
