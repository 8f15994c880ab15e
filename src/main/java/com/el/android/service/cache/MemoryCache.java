/*
 * Process-wide static LRU for arbitrary objects, bounded by the summed byte length of each value's
 * toString rather than by the number of entries.
 */
package com.el.android.service.cache;

import android.support.v4.util.LruCache;

import com.android.dtools.util.AppLog;

public class MemoryCache {
	private static String TAG = "LruCacheUtil";
	/**
	 * Constructed with 50 * 1024 * 1024 = 52428800; each entry counts the bytes of its text.
	 */
	private static LruCache lruCache = new LruCache(50 * 1024 * 1024) {
		@Override
		protected int sizeOf(Object key, Object value) {
			// With the default charset, a 10-character ASCII string counts as 10 units toward the
			// 52428800 limit.
			return value.toString().getBytes().length;
		}
	};

	public static int size() {
		return lruCache.size();
	}

	public static Object get(String key) {
		// LruCache rejects a null key, so a null key is treated as a miss instead.
		if (key == null) {
			return null;
		}
		return lruCache.get(key);
	}

	public static void put(String key, Object value) {
		// LruCache throws on a null key or value; CacheManager.put filters out null values and
		// empty keys before calling this.
		lruCache.put(key, value);
	}

	public static void evictAll() {
		AppLog.logInfo(TAG, "evictAll");
		lruCache.evictAll();
	}

	public static void remove(String key) {
		lruCache.remove(key);
	}
}
