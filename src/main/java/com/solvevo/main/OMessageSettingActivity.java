/*
 * Shows two switches, one for practice messages and one for review messages, restored from the
 * "msgSetting" object in the global settings. initViews applies the stored values and then calls
 * initData, which attaches a separate listener to each switch.
 */
package com.solvevo.main;

import android.os.Bundle;

import com.el.android.service.learning.UserLearningData;
import com.solvevo.main.base.CommonBaseActivity;
import com.kyleduo.switchbutton.SwitchButton;

import org.json.JSONObject;

public class OMessageSettingActivity extends CommonBaseActivity {
	String TAG = "OMessageSettingActivity";

	private SwitchButton practiceSwitch;
	private SwitchButton reviewSwitch;
	
	public OMessageSettingActivity() {
	}

	private final String KEY_PRACTICE = "practice";
	private final String KEY_REVIEW = "review";
	
	@Override
	protected void initViews() {
		super.initViews();
		setTitle("消息设置");
		
		practiceSwitch = (SwitchButton) findViewById(R.id.practice);
		reviewSwitch = (SwitchButton) findViewById(R.id.review);
		JSONObject userSetting = UserLearningData.getGlobalJson();
		// If there is no settings object or no "msgSetting" entry, both switches keep their layout
		// state. A missing key inside that entry reads as false.
		if(userSetting != null) {
			JSONObject theSetting = userSetting.optJSONObject("msgSetting");
			if(theSetting != null) {
				practiceSwitch.setChecked(theSetting.optBoolean(KEY_PRACTICE));
				reviewSwitch.setChecked(theSetting.optBoolean(KEY_REVIEW));
			}
		}
		initData();
	}

	@Override
	protected void initData() {
		// Listeners are attached only after the stored states are applied, so restoring them does
		// not fire the listeners.
		super.initData();
		practiceSwitch.setOnCheckedChangeListener(new MessageSettingPracticeListener(this));
		reviewSwitch.setOnCheckedChangeListener(new MessageSettingReviewListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.o_message_setting);
		initViews();
	}
}
