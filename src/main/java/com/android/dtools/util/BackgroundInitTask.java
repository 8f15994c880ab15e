/*
 * Warms up shared state off the UI thread by loading the sound effects and then the cached
 * course-state map. It always returns null and ignores its arguments.
 */
package com.android.dtools.util;

import android.os.AsyncTask;

import com.el.android.service.learning.CourseState;
import com.el.android.service.speech.SoundEffectPlayer;

class BackgroundInitTask extends AsyncTask<String,Integer,Object>{
	final MyApplication application ;
	BackgroundInitTask(MyApplication application) {
		this.application=application;
	}

	@Override
	protected Object doInBackground(String... args) {
		return this.initInBackground(args);
	}

	protected Object initInBackground(String... args) {
		SoundEffectPlayer.loadSounds();
		CourseState.getInstance().getCachedMap();
		return null;
	}
}
