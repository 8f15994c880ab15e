/*
 * Singleton that starts background upload tasks without letting them overlap. startDataSync
 * launches an UpdateUserDataTask when UpdateLogService has an index file. startUpdate launches an
 * UpdateUserLogTask when LogService has a log file. Each launch sets its guard flag first, and
 * only setSyncing(false) or setUpdating(false) clears it; until then, no further task of that kind
 * starts. checkUpdate calls startUpdate immediately on its first use and afterwards only once
 * updateIntervalMs has passed since the recorded time.
 */
package com.el.android.service.proxy;

import com.android.dtools.util.AppLog;
import com.el.android.service.log.LogService;
import com.el.android.service.log.UpdateLogService;
import com.el.android.service.task.UpdateUserDataTask;
import com.el.android.service.task.UpdateUserLogTask;

import java.util.Date;

public class ProxyUpdateManager {
	private static ProxyUpdateManager instance = new ProxyUpdateManager();
	private final String TAG = "ProxyUpdateDataService";

	public static ProxyUpdateManager getInstance() {
		return instance;
	}

	private ProxyUpdateManager() {

	}

	private long lastUpdateTime = 0;
	/**
	 * 60 * 1000 = 60000 ms, one minute.
	 */
	private long updateIntervalMs = 60 * 1000;

	public boolean syncing = false;
	public boolean updating = false;

	public void setSyncing(boolean syncing){
		this.syncing = syncing;
	}
	public void startDataSync(){
		if (UpdateLogService.getInstance().hasIndexFile() && !syncing) {
			syncing = true;
			UpdateUserDataTask task = new UpdateUserDataTask();
			task.execute("");
		}
	}
	public void setUpdating(boolean raplyActing){
		this.updating = raplyActing;
	}
	public void checkUpdate() {
		// Zero means checkUpdate has not run yet, so the first call starts an update right away
		// and then records the time.
		if (lastUpdateTime ==0) {
			startUpdate();
			lastUpdateTime = System.currentTimeMillis();
		} else {
			long now = new Date().getTime();
			if (now - lastUpdateTime > updateIntervalMs) {
				startUpdate();
			}
		}
	}

	public void startUpdate() {
		AppLog.logInfo(TAG, (LogService.getInstance().hasLogFile() && !updating) + "");
		if (LogService.getInstance().hasLogFile() && !updating) {
			updating = true;
			UpdateUserLogTask task = new UpdateUserLogTask();
			task.execute("");
		}
	}

}
