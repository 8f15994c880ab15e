/*
 * Wraps a DiskLruCache in which each entry holds one value, written with Java serialization into
 * stream index 0. When opening the cache fails, cache stays null and every method returns a
 * neutral result instead: 0, null, false or nothing. IOException and ClassNotFoundException are
 * printed and swallowed, never passed to the caller.
 */
package com.el.android.service.cache;

import com.jakewharton.disklrucache.DiskLruCache;
import com.android.dtools.util.AppLog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class DiskCache {
	private DiskLruCache cache;
	private String TAG = "DiskCacheUtil";

	/**
	 * Package-private, so only classes in this package, such as CacheManager, create instances.
	 */
	DiskCache(File directory, int appVersion, int valueCount, long maxSize) {
		try {
			cache = DiskLruCache.open(directory, appVersion, valueCount, maxSize);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}

	public long size() {
		if (cache == null) {
			return 0;
		}
		return cache.size();
	}

	public Object get(String key) {
		Object result = null;
		InputStream ins = null;
		if (cache == null) {
			return result;
		}
		DiskLruCache.Snapshot snapshot = null;
		try {
			snapshot = cache.get(key);
			if (snapshot != null) {
				ins = snapshot.getInputStream(0);
				ObjectInputStream ois = new ObjectInputStream(ins);
				// The stored value's class must be loadable here; otherwise ClassNotFoundException
				// is caught and null is returned, the same as a miss.
				result = ois.readObject();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (snapshot != null) {
				// The snapshot is closed in every path, including after a read error.
				snapshot.close();
			}
		}
		return result;
	}

	public void put(String k, Object v) {
		if (cache == null) {
			return;
		}
		DiskLruCache.Editor editor = null;
		try {
			// edit returns null while another edit of the same key is open, in which case the
			// value is silently not stored.
			editor = cache.edit(k);
			AppLog.logInfo(TAG, "put:" + v);
			if (editor != null) {
				ObjectOutputStream oos = new ObjectOutputStream(editor.newOutputStream(0));
				try {
					oos.writeObject(v);
				} finally {
					// The object stream is closed before commit so that all serialized bytes reach
					// the entry file.
					oos.close();
				}
				editor.commit();
				// Clearing editor after commit keeps the catch block from aborting an edit that
				// was already committed.
				editor = null;
			}
		} catch (IOException e) {
			e.printStackTrace();
			if (editor != null) {
				try {
					editor.abort();
				} catch (IOException e2) {
					e2.printStackTrace();
				}
			}
		}
	}

	public boolean remove(String key) {
		boolean isOk = false;
		if (cache == null) {
			return isOk;
		}
		try {
			isOk = cache.remove(key);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return isOk;
	}
}
