/*
 * Static two-level cache facade. Reads check the in-memory LRU first and fall back to the disk
 * cache. Writes go to whichever levels a BuilderInfo selects, or to both when no BuilderInfo is
 * given. The disk cache is created lazily under the class lock on first use, and reset drops it so
 * that the next access opens a new one. Disk read and write times and the sizes of values read
 * from disk are logged.
 */
package com.el.android.service.cache;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.StringUtil;
import com.el.android.service.util.PathUtil;

import java.io.File;

public class CacheManager {
	private static String TAG = "AppCache";
	private static DiskCache diskCache = null;

	public static long getDiskCacheSize() {
		return getDiskCache().size();
	}

	/**
	 * A disk hit is returned but not copied into memory, so repeated reads of the same key keep
	 * going to disk; getWithInfo is the variant that can promote it.
	 */
	public static Object get(String key) {
		Object object = MemoryCache.get(key);
		if (object == null) {
			long tEnd;
			tEnd = System.currentTimeMillis();
			object = getDiskCache().get(key);
			AppLog.logInfo(TAG, "diskCache耗时:" + (System.currentTimeMillis() - tEnd));
			if (object != null) {
				// The size is the byte length of the value's toString in the platform default
				// charset, and it is used only for the log line.
				int size = object.toString().getBytes().length;
				AppLog.logInfo(TAG, "diskCache 大小:" + size);
			}
		}
		return object;
	}

	public static Object getWithInfo(String key, BuilderInfo info) {
		Object object = MemoryCache.get(key);
		if (object == null) {
			long tEnd;
			tEnd = System.currentTimeMillis();
			object = getDiskCache().get(key);
			AppLog.logInfo(TAG, "diskCache耗时:" + (System.currentTimeMillis() - tEnd));
			if (object != null) {
				// A disk hit is copied into memory only when info is non-null and its memory flag
				// is set; with a null info it behaves like get.
				if (info != null) {
					if (info.isMemory())
						MemoryCache.put(key, object);
				}
				int size = object.toString().getBytes().length;
				AppLog.logInfo(TAG, "diskCache 大小:" + size);
			}
		}
		return object;
	}

	/**
	 * 默认硬盘
	 * 
	 * @param key
	 * @param object
	 * @param builderInfo
	 */
	public static void put(String key, Object object, BuilderInfo builderInfo) {
		// Empty keys are ignored, and a null object writes nothing either.
		if (StringUtil.isEmpty(key)) {
			return;
		}
		if (object != null) {
			if (builderInfo != null) {
				if (builderInfo.isMemory())
					MemoryCache.put(key, object);
				if (builderInfo.isDisk())
					getDiskCache().put(key, object);
			} else {
				// Without a BuilderInfo the value is written to both levels, for example put("k",
				// v, null) fills memory and disk.
				MemoryCache.put(key, object);
				long tEnd = System.currentTimeMillis();
				getDiskCache().put(key, object);
				AppLog.logInfo(TAG, "硬盘存储耗时：" + (System.currentTimeMillis() - tEnd));
			}
		}
	}

	public static long getMemoryCacheSize() {
		return MemoryCache.size();

	}

	public static boolean remove(String key) {
		MemoryCache.remove(key);
		// The memory entry is always dropped, but the result reflects only the disk removal, so
		// false can mean the key was simply absent on disk.
		return getDiskCache().remove(key);
	}

	public static void clearMemory() {
		MemoryCache.evictAll();
	}

	/**
	 * The next getDiskCache call builds a new DiskCache from the current
	 * PathUtil.getUserInternalDir().
	 */
	public static synchronized void reset() {
		diskCache = null;
	}

	private static synchronized DiskCache getDiskCache() {
		if (diskCache == null) {
			// Uses the "cache" folder in the user internal directory, app version 1, one value per
			// entry and a limit of 100 * 1024 * 1024 = 104857600 bytes.
			diskCache = new DiskCache(new File(PathUtil.getUserInternalDir(), "cache"), 1, 1,
					100 * 1024 * 1024);
		}
		return diskCache;
	}
}
