/*
 * Serializable holder of per-call cache options: a time value plus flags for cache use, the memory
 * level, the disk level and offline support. Within CacheManager only isMemory and isDisk are
 * read, by put and getWithInfo; the other fields are only stored and returned.
 */
package com.el.android.service.cache;

import java.io.Serializable;

public class BuilderInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private long time;
	private boolean isCache;
	private boolean isMemory;
	private boolean isDisk;
	private boolean isSupportOffline;

	public long getTime() {
		return this.time;
	}

	public boolean isCache() {
		return this.isCache;
	}

	public boolean isDisk() {
		return this.isDisk;
	}

	public boolean isMemory() {
		return this.isMemory;
	}

	public boolean isSupportOffline() {
		return this.isSupportOffline;
	}

	public void setIsCache(boolean isCache) {
		this.isCache = isCache;
	}

	public void setIsDisk(boolean isDisk) {
		this.isDisk = isDisk;
	}

	public void setIsMemory(boolean isMemory) {
		this.isMemory = isMemory;
	}

	public void setIsSupportOffline(boolean isSupport) {
		this.isSupportOffline = isSupport;
	}

	public void setTime(long time) {
		this.time = time;
	}

}
