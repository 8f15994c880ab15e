/*
 * Single callback that hands back a result of any type as an Object.
 */
package com.solvevo.callback;

/**
 * 结果通知
 *
 */
public interface ResultListener {
	public void onResult(Object object);
}
