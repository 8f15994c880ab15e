/*
 * Ends the live class on the server in the background. Back on the UI thread, it increments the
 * user's finished count for the session's course only when the server confirmed. Both ids are read
 * from ClassSession when the task runs.
 */
package com.el.android.service.task;

import android.os.AsyncTask;

import com.android.dtools.util.AppLog;
import com.el.android.service.client.ClassRoomService;
import com.el.android.service.learning.ClassSession;
import com.el.android.service.learning.UserLearningData;

public class EndClassTask extends AsyncTask<Void, Void, Boolean> {
	private String endClass = "EndELClassTask";
	
	@Override
	protected Boolean doInBackground(Void... params) {
		ClassRoomService cService = new ClassRoomService();
		// null is passed as classId, so ecgId is sent as null; the session's class id goes as
		// elcId.
		boolean isSucc = cService.endELClass(ClassSession.getInstance()
				.getCourseId(), null, ClassSession.getInstance().getClassId());
		AppLog.logInfo(endClass, "endCLass:" + isSucc);
		return isSucc;
	}

	protected void handleResult(Boolean result) {
		// onPostExecute delegates here, and this method calls the superclass hook itself before
		// counting.
		super.onPostExecute(result);
		if (result) {
			// 增加完成的计数
			UserLearningData.increaseFinishCount(ClassSession.getInstance()
					.getCourseId());
		}
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		handleResult(result);
	}

}
