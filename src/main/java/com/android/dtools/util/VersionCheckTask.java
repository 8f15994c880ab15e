/*
 * Fetches the server's version info in the background and, on the UI thread, copies the "version"
 * and "url" entries into MyApplication's static state and appTag fields. A null or empty map
 * leaves both fields unchanged.
 */
package com.android.dtools.util;

import android.os.AsyncTask;

import com.el.android.service.client.VersionService;

import java.util.Map;

class VersionCheckTask extends AsyncTask<String,Integer,Map>{
	final MyApplication application;
	VersionCheckTask(MyApplication application ){
		
		this.application = application;
	}

	@Override
	protected Map doInBackground(String... params) {
		return this.fetchVersion(params);
	}
	
	@Override
	protected void onPostExecute(Map result) {
		this.applyVersion(result);
	}
	
	protected void applyVersion(Map result) {
		super.onPostExecute(result);
		if(result!=null&&!result.isEmpty())
		{
			// "version" must be present and parse as an integer, and "url" must be present;
			// otherwise this throws on the UI thread.
			MyApplication.state=Integer.valueOf(result.get("version").toString()) ;
			MyApplication.appTag = result.get("url").toString();
		}
		AppLog.logInfo("MyApplication", "服务器版本：" + MyApplication.state + ":url=" + MyApplication.appTag);
	}
	
	protected Map fetchVersion(String... args) {
		VersionService versionService = new VersionService();
		return versionService.fetchVersionInfo();
		
	}
}
