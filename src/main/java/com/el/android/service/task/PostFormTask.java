/*
 * Uploads topic data in the background: the first three params are turned into strings (null stays
 * null) and passed with the current time to uploadTopicData, whose boolean becomes the task
 * result.
 */
package com.el.android.service.task;

import android.os.AsyncTask;

import com.el.android.service.client.UploadUserDataService;

import java.util.Date;

public class PostFormTask extends AsyncTask<Object, Void, Boolean> {

	protected Boolean postForm(Object... params) {
		// upload data to server
		UploadUserDataService userDataService = new UploadUserDataService();
		// At least three params are required; fewer make the index access throw
		// ArrayIndexOutOfBoundsException.
		boolean isSucc = userDataService.uploadTopicData(
				(params[0] != null ? params[0].toString() : null),
				(params[1] != null ? params[1].toString() : null),
				(params[2] != null ? params[2].toString() : null),
				new Date().getTime());
		return isSucc;
	}

	@Override
	protected Boolean doInBackground(Object... params) {
		return postForm(params);
	}

}
