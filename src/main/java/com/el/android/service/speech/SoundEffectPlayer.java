package com.el.android.service.speech;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.MyApplication;
import com.el.android.service.learning.UserLearningData;
import com.solvevo.main.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 
 * 简单声音效果播放器
 * 
 */
public class SoundEffectPlayer {
	private static String TAG = "SoundPoolPlay";
	private static SoundPool soundPool = null;
	private static Map soundIds = null;

	//注册声音和ID的对应关系
	@SuppressLint("UseSparseArrays")
	public static void loadSounds() {
		if (soundPool == null) {
			// At most 5 sounds play at once. Loading is asynchronous, so a sound played right
			// after loading may stay silent.
			soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		}
		if (soundIds == null) {
			// Keys 0 to 3 map to wrong answer, right answer, lesson failed and lesson complete.
			// play needs loadSounds to run first and one of these ids.
			soundIds = new HashMap();
			soundIds.put(0, soundPool.load( MyApplication.getInstance(),
					R.raw.wrong_answer, 1));
			soundIds.put(1, soundPool.load(MyApplication.getInstance(),
					R.raw.right_answer, 1));
			soundIds.put(2, soundPool.load(MyApplication.getInstance(),
					R.raw.lesson_failed, 1));
			soundIds.put(3, soundPool.load(MyApplication.getInstance(),
					R.raw.lesson_complete, 1));
		}
	}

	/**
	 * 
	 * @param id   声音的ID
	 * @param loopTimes  循环播放的次数，-1 ,0
	 */
	public static void play(int id,int loopTimes) {
		JSONObject global = UserLearningData.getGlobalJson();
		// Plays when no global settings exist, or when soundEffect is absent or true.
		if(global==null || global.optBoolean("soundEffect", true)){
			MyApplication.getInstance();
			AudioManager am = (AudioManager) MyApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
			float audioMaxVolumn = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);  
			float volumnCurrent = am.getStreamVolume(AudioManager.STREAM_MUSIC);
			// The ratio is only logged; playback always uses full left and right volume. A
			// loopTimes of -1 repeats until stopped, and 0 plays once.
			float volumnRatio = volumnCurrent / audioMaxVolumn;  
			AppLog.logInfo(TAG, "=============" + volumnRatio );
			soundPool.play(((Integer) soundIds.get(id)).intValue(), 1.0F, 1.0F, 0,
					loopTimes, 1.0F);
		}

	}
}
