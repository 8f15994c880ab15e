/*
 * Runs in the background: loads the user, fetches the archives stored on the server and imports
 * them into UserLearningData, then resets the saved isKickOut flag to "false". The task result is
 * always null.
 */
package com.el.android.service.task;

import android.os.AsyncTask;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.MyApplication;
import com.android.dtools.util.StringUtil;
import com.android.dtools.util.UserPrefs;
import com.el.android.service.client.UserService;
import com.el.android.service.learning.UserLearningData;

import org.json.JSONObject;

public class FetchUserArchivesTask extends AsyncTask<String, Void, String> {
	private String tag = "FetchUserArchivesTask";

	protected String fetchArchives(String... params) {
		UserService uService = new UserService();
		// getUser runs before fetchUserArchives on the same UserService instance.
		uService.getUser();
		JSONObject response = uService.fetchUserArchives();
		AppLog.logInfo(tag, "========" + response);
		UserPrefs prefs = new UserPrefs(MyApplication.getInstance());
		// The flag is read before the reset below, so importCache gets the earlier value;
		// parseBoolean treats a missing value or anything but "true" as false.
		String isKickOut = prefs.getGlobalString("isKickOut");
		//加载用户缓存信息
		if (response != null) {
			String archives = response.optString("archives");
			if (StringUtil.isEmpty(archives)) {
				// Returning here skips the reset, so isKickOut keeps its value when the archives
				// are empty; a null response instead falls through to the reset.
				return null;
			}
			UserLearningData.importCache(archives, Boolean.parseBoolean(isKickOut));
		}
		//被踢出的标志还原默认
		prefs.putGlobalString("isKickOut", "false");
		return null;
	}
	
	@Override
	protected String doInBackground(String... params) {
		return fetchArchives(params);
	}

}
