/*
 * Uploads a strategy map in the background: param 0 is the service name, param 1 the Map, and
 * param 2 is turned into a string. They are sent with the current time, and the upload's boolean
 * becomes the task result.
 */
package com.el.android.service.task;

import android.os.AsyncTask;

import com.el.android.service.client.UploadUserDataService;

import java.util.Date;
import java.util.Map;

public class PostRequestTask extends AsyncTask<Object, Void, Boolean> {
	
	protected Boolean postRequest(Object... params) {
		String service = null;
		if (params[0] != null) {
			// Params 0 and 1 may be null, but when present they must be a String and a Map, or the
			// casts throw ClassCastException.
			service = (String) params[0];
		}
		Map map = null;
		if (params[1] != null) {
			map = (Map) params[1];
		}
		// upload data to server
		UploadUserDataService userDataService = new UploadUserDataService();
		boolean isSucc = userDataService.uploadStrategyMap(service, map,
				new Date().getTime(), params[2].toString());
		return isSucc;
	}
	
	@Override
	protected Boolean doInBackground(Object... params) {
		return postRequest(params);
	}

}
