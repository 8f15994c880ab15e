/*
 * Uploads all cached user data as archives when the cache is non-null and non-empty; the task
 * returns null either way and does not check the upload's result.
 */
package com.el.android.service.task;

import android.os.AsyncTask;

import com.el.android.service.client.UserService;
import com.el.android.service.learning.UserLearningData;

import java.util.Map;

public class SyncSettingsTask extends AsyncTask<String, Void, String> {
	
	protected String syncSettings(String... params){
		UserService uService = new UserService();
		Map map = UserLearningData.getAllCacheData();
		if(map != null && !map.isEmpty()){
			uService.uploadUserArchives(map);
		}
		return null;
	}
	
	@Override
	protected String doInBackground(String... params) {
		return syncSettings(params);
	}
}
