package com.el.android.service.cache;

import android.support.v4.d.f;

import com.android.dtools.util.AppLog;

/**
 * Static and process-wide, shared by every CacheManager caller.
 */
public class MemoryCache {
	private static String TAG = "LruCacheUtil";
	/**
	 * Constructed with 50 * 1024 * 1024 = 52428800.
	 */
	private static f lruCache = new f(50 * 1024 * 1024);

	public static int size() {
		return lruCache.b();
	}

	public static Object get(String key) {
		// A null key returns null here and never reaches lruCache.
		if (key == null) {
			return null;
		}
		return lruCache.a(key);
	}

	public static void put(String key, Object value) {
		lruCache.a(key, value);
	}

	public static void evictAll() {
		AppLog.logInfo(TAG, "evictAll");
		lruCache.a();
	}

	public static void remove(String key) {
		lruCache.b(key);
	}
}
