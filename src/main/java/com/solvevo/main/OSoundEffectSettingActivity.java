/*
 * Toggles sound effects. initViews sets SoundEffectSaveClickListener on the left title view,
 * restores the "soundEffect" flag, then calls initData to attach SoundEffectSwitchListener. When
 * back is pressed, a SubmitCachedDataTask starts before the screen leaves, but this class writes
 * no value itself before that.
 */
package com.solvevo.main;

import android.os.Bundle;

import com.el.android.service.learning.UserLearningData;
import com.el.android.service.task.SubmitCachedDataTask;
import com.solvevo.main.base.CommonBaseActivity;
import com.kyleduo.switchbutton.SwitchButton;

import org.json.JSONObject;

public class OSoundEffectSettingActivity extends CommonBaseActivity {
	private SwitchButton soundSwitch;

	private final String KEY_SOUND_EFFECT = "soundEffect";
	
	@Override
	protected void initViews() {
		super.initViews();
		setTitle("开启音效");
		getLeftView().setOnClickListener(new SoundEffectSaveClickListener(this));
		soundSwitch = (SwitchButton) findViewById(R.id.soundEffect);
		JSONObject userSetting = UserLearningData.getGlobalJson();
		// Sound defaults to on, both when there is no global settings object and when that object
		// lacks the key.
		if(userSetting != null) {
			soundSwitch.setChecked(userSetting.optBoolean(KEY_SOUND_EFFECT, true));
		} else {
			soundSwitch.setChecked(true);
		}
		initData();
	}

	@Override
	protected void initData() {
		super.initData();
		soundSwitch.setOnCheckedChangeListener(new SoundEffectSwitchListener(this));
	}
	
	protected void saveSettings() {
		new SubmitCachedDataTask().execute();
	}
	
	@Override
	public void onBackPressed() {
		saveSettings();
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sound_effect_setting);
		initViews();
	}
}
