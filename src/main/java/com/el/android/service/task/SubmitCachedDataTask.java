/*
 * Sends the global settings JSON kept by UserLearningData to the server through updateSettingInfo
 * and returns its reply, or null when there is no global JSON.
 */
package com.el.android.service.task;

import android.os.AsyncTask;

import com.el.android.service.client.UserService;
import com.el.android.service.learning.UserLearningData;

import org.json.JSONObject;

public class SubmitCachedDataTask extends AsyncTask<Void, Void, String> {

	protected String syncCachedData(Void... params) {
		UserService uService = new UserService();
		// 上传本地数据
		JSONObject json = UserLearningData.getGlobalJson();
		String rtn = null;
		if (null != json) {
			rtn = uService.updateSettingInfo(json.toString());
		}
		return rtn;
	}

	@Override
	protected String doInBackground(Void... params) {
		return syncCachedData(params);
	}

}
