/*
 * Uploads the temporary log list in a single request. The file-backed log.LogService provides and
 * deletes the temp file, while the client LogService sends its entries as a JSONArray through
 * logInfo with type "log". The temp file is deleted only on a "true" reply, and the updating flag
 * on ProxyUpdateManager is then cleared whatever the outcome.
 */
package com.el.android.service.task;

import android.os.AsyncTask;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.FileUtil;
import com.el.android.service.client.LogService;
import com.el.android.service.proxy.ProxyUpdateManager;

import java.util.List;

import org.json.JSONArray;

public class UpdateUserLogTask extends AsyncTask<String, Integer, Boolean>{
	private final String taskName = "UpdateUserLogTask";
	

	protected Boolean uploadUserLog(String... params) {
		// The fully qualified name selects the local log store, not the client LogService imported
		// above.
		List logList = FileUtil.readObjectList(com.el.android.service.log.LogService.getInstance().prepareTempLogFile());
		if (logList != null) {
			// A non-null list logs its size; a null list is logged at verbose level instead.
			AppLog.logInfo(taskName, "===" + logList.size());
		} else {
			AppLog.logVerbose(taskName, "===" + logList);
		}
		// This is the client LogService, which posts to logUrl; its logInfo returns "false" for an
		// empty reply.
		LogService logService = new LogService();
		JSONArray jsonObject = new JSONArray(logList);
		// Deleted only when the server answers "true"; otherwise the entries are sent again with
		// the next upload.
		if ("true".equals(logService.logInfo("log", jsonObject.toString()))) {
			com.el.android.service.log.LogService.getInstance().deleteTempLogFile();
		}
		//设置当前没有上传日志
		ProxyUpdateManager.getInstance().setUpdating(false);
		// Always true, whether or not the upload succeeded; the upload's real outcome shows only
		// in whether the temp file was deleted.
		return true;		
	}
	
	/**
	 * Runs on the UI thread through onProgressUpdate whenever progress is published.
	 */
	protected void logProgress(Integer... values) {
		super.onProgressUpdate(values);
		AppLog.logInfo(taskName, "==上传进度==" + values);
		
	}

	@Override
	protected Boolean doInBackground(String... params) {
		return uploadUserLog(params);
	}
	
	@Override
	protected void onProgressUpdate(Integer... values) {
		logProgress(values);
	}

}
