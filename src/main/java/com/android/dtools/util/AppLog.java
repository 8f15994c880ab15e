/*
 * A logging facade whose info, error, debug, warning and verbose methods discard their input; only
 * reportObject does work, handing the object to the shared LogService instance's writeLog.
 */
package com.android.dtools.util;

import com.el.android.service.util.FileService;
import com.el.android.service.log.LogService;

// 日志输出方法均为空实现
public class AppLog {
	/**
	 * Built once when the class is first loaded, so MyApplication.getInstance() must already
	 * return the application by then.
	 */
	public static FileService logger = new FileService(MyApplication.getInstance());
	public static void logInfo(String tag, String msg) {
	}

	public static void logError(String tag, String msg, Throwable e) {
	}

	public static void logDebug(String tag, String msg) {
	}

	public static void logWarning(String tag, String msg, Throwable e) {
	}

	public static void logVerbose(String tag, String msg) {
	}

	public static void reportObject(String tag, Object obj) {
		LogService.getInstance().writeLog(obj);
	}

}
