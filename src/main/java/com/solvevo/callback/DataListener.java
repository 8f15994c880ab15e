/*
 * Callback pair: onData receives an untyped Object, onComplete takes no arguments.
 */
package com.solvevo.callback;

public interface DataListener {
	void onData(Object obj);
	void onComplete();
}
