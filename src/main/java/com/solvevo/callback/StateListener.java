/*
 * Callbacks for progress as an int, plus start, pause and stop.
 */
package com.solvevo.callback;

public interface StateListener {
	public void onProgress(int progress);
	public void onStart();
	public void onPause();
	public void onStop();
}
