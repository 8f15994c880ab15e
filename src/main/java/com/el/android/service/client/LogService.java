/*
 * Posts log entries to logUrl with opt Log.error, Log.suggestion or Log.info. Each method returns
 * the raw reply text, or the string "false" when the reply is null or empty, so callers compare
 * the result with "true". The suggestion and info calls also send a userName built from the
 * current user's email, phone and nickname, when user info is present.
 */
package com.el.android.service.client;

import com.android.dtools.util.StringUtil;
import com.el.android.service.learning.UserLearningData;
import com.el.uc.entity.UserInfoBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 关于日志的提交
 */
public class LogService extends HttpService {
	private String tag = "LogService";

	/**
	 * 发送日志
	 */
	public String logError(String type, String content) {
		Map map = new HashMap();
		// Here the type is sent under the key fileName; the other two methods use the key type.
		map.put("fileName", type);
		map.put("content", content);
		map.put("opt", "Log.error");
		String str = super.request(ServiceUrls.logUrl, map);
		String result;
		// A null or empty reply becomes "false", so an unreachable server and a refused request
		// give the same result.
		if (StringUtil.isEmpty(str)) {
			result = "false";
		} else {
			result = str;
		}
		return result;
	}

	/**
	 * 发送用户日志
	 */
	public String logSuggestion(String type, String content) {
		Map map = new HashMap();
		map.put("type", type);
		map.put("content", content);
		map.put("opt", "Log.suggestion");
		UserInfoBean userInfo = UserLearningData.getUserInfo();
		if (userInfo != null) {
			// The fields are joined with ":" separators, and a missing field shows as "null":
			// email x, no phone and nickname y give "x:null:y".
			String userName = userInfo.getEmail() + ":" + userInfo.getPhone()
					+ ":" + userInfo.getNiceName();
			map.put("userName", userName);
		}
		String str = super.request(ServiceUrls.logUrl, map);
		String result;
		if (StringUtil.isEmpty(str)) {
			result = "false";
		} else {
			result = str;
		}
		return result;
	}

	/**
	 * 发送个人信息日志
	 */
	public String logInfo(String type, String content) {
		Map map = new HashMap();
		map.put("type", type);
		map.put("content", content);
		map.put("opt", "Log.info");
		UserInfoBean userInfo = UserLearningData.getUserInfo();
		if (userInfo != null) {
			String userName = userInfo.getEmail() + ":" + userInfo.getPhone()
					+ ":" + userInfo.getNiceName();
			map.put("userName", userName);
		}
		String str = super.request(ServiceUrls.logUrl, map);
		String result;
		if (StringUtil.isEmpty(str)) {
			result = "false";
		} else {
			result = str;
		}
		return result;
	}

}
