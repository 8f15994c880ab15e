package com.android.dtools.util;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import com.el.android.service.speech.XunfeiSpeechEvaluator;
import com.el.android.service.speech.XunfeiSpeechRecognizer;
import com.el.android.service.speech.XunfeiSpeechSynthesizer;
import com.solvevo.main.NettyClientService;
import com.tencent.android.tpush.XGPushManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The application: settings, the in-memory cache of the logged-in user and push token, and the
 * helpers started with the app.
 */
public class MyApplication extends Application {
	private static MyApplication instance;
	private static final Map<String, Object> cache = new ConcurrentHashMap<String, Object>();

	public static int versionCode;
	public static String versionName;
	/** the server's version, set by VersionCheckTask */
	public static int state;
	/** the apk url of the server's version */
	public static String appTag;

	public UserPrefs prefs;

	public MyApplication() {
		instance = this;
	}

	public static MyApplication getInstance() {
		return instance;
	}

	public static Context getAppContext() {
		return instance.getApplicationContext();
	}

	public static Object getCached(String key) {
		return cache.get(key);
	}

	public static void putCached(String key, Object value) {
		cache.put(key, value);
	}

	public static void removeCached(String key) {
		cache.remove(key);
	}

	public static String getCachedOrToken(String key) {
		Object value = cache.get(key);
		return value == null ? "" : value.toString();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		prefs = new UserPrefs(this);
		try {
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			versionCode = info.versionCode;
			versionName = info.versionName;
		} catch (Exception e) {
			AppLog.logInfo("MyApplication", "no package info:" + e);
		}
		registerReceiver(new NoNetReceiver(this), new IntentFilter("com.galvivo.main.NO_NET"));
		new BackgroundInitTask(this).execute();
		new VersionCheckTask(this).execute();
		if (prefs.getUserBoolean("isAutoLogin")) {
			new AutoLoginTask(this).execute();
		}
		XunfeiSpeechSynthesizer.init(this);
		XunfeiSpeechRecognizer.init(this);
		XunfeiSpeechEvaluator.init(this);
		XGPushManager.registerPush(this, new TPushRegisterCallback(this));
		startService(new Intent(this, NettyClientService.class));
	}
}
