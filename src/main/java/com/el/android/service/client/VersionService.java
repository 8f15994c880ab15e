/*
 * Fetches the latest install package version info from apkUpdateUrl and returns the Map parsed
 * from the XML reply, or null when the reply is empty or parses to null.
 */
package com.el.android.service.client;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.StringUtil;
import com.el.xml.XmlUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class VersionService extends HttpService {
	private String tag = "AssistService";
	
	/**
	 * 获取安装包最新版本信息
	 */
	public Map fetchVersionInfo(){
		AppLog.logInfo(tag, "获取版本信息");
		Map map = new HashMap();
		// The current time in milliseconds is sent as t, so every request carries a different
		// value.
		map.put("t", new Date().getTime());
		String result = requestWithInfo(ServiceUrls.apkUpdateUrl, map, null);
		Object versionInfo = null;
		if (!StringUtil.isEmpty(result)) {
			versionInfo = XmlUtils.parseXml(result);
		}
		if (versionInfo != null) {
			// The parsed result must be a Map; any other type makes this cast throw
			// ClassCastException.
			return (Map)versionInfo;
		}
		return null;
	}
	
	
}
