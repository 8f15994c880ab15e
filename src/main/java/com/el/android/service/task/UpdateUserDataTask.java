/*
 * Replays queued user-data records to the server. An index file lists record keys; each record is
 * read, posted through UploadUserDataService.postData and deleted once the server accepts it. The
 * index file is removed only when no upload failed. Finally the syncing flag on ProxyUpdateManager
 * is cleared, and the task returns true whatever the outcome.
 */
package com.el.android.service.task;

import android.os.AsyncTask;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.FileUtil;
import com.el.android.service.client.UploadUserDataService;
import com.el.android.service.log.UpdateLogService;
import com.el.android.service.proxy.ProxyUpdateManager;

import java.util.List;
import java.util.Map;

public class UpdateUserDataTask extends AsyncTask<String, Integer, Boolean>{
	private final String taskName = "UpdateUserDataTask";
	

	protected Boolean uploadUserData(String... params) {
		// 读取临时索引文件
		List<String> keys = FileUtil.readLines(UpdateLogService.getInstance()
				.prepareIndexFile());
		// A record is deleted only when the server answers "true"; otherwise it and the index stay
		// for the next sync. Null records are skipped and not deleted.
		boolean allSent = true;
		// Keys are handled in the order of the index file's lines, one request per record.
		for (String key : keys) {
			// Each record must be a Map for the cast to postData; a null record neither fails the
			// batch nor gets deleted.
			Object record = UpdateLogService.getInstance().readRecord(key);
			if (record != null) {
			UploadUserDataService uploadService = new UploadUserDataService();
			// Only the exact reply "true" counts; any other text, null included, marks the batch
			// as incomplete.
			if ("true".equals(uploadService.postData((Map)record))) {
				UpdateLogService.getInstance().deleteRecord(key);
			} else {
				allSent = false;
			}
			}
		}
		//记录全部上传后删除索引文件
		if (allSent) {
			// Reached only when every non-null record was accepted, e.g. 3 keys with 3 "true"
			// replies; one failure keeps the index for the next sync.
			UpdateLogService.getInstance().deleteIndexFile();
		}
		//设置当前没有上传数据
		ProxyUpdateManager.getInstance().setSyncing(false);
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
		return uploadUserData(params);
	}
	
	@Override
	protected void onProgressUpdate(Integer... values) {
		logProgress(values);
	}

}
