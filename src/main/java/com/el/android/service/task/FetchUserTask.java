/*
 * Runs UserService.getUser off the UI thread and reports true whenever getUser returns.
 */
package com.el.android.service.task;

import android.os.AsyncTask;

import com.android.dtools.util.AppLog;
import com.el.android.service.client.UserService;

public class FetchUserTask extends AsyncTask<Void, Void, Boolean> {
	private String tag = "FetchUserTask";
	
	protected Boolean initUserCourses(Void... params) {
		UserService uService = new UserService();
		uService.getUser();
		AppLog.logInfo(tag, "init UserLearningCourse end");
		return true;		
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return initUserCourses(params);
	}
	
}
