/*
 * Edits the learning reminder. initViews restores the saved time and switch state from the
 * "learningRemind" entry of the global settings, then initData attaches listeners to the picker,
 * the switch and the left title view. saveSettings stores the text view's time together with the
 * switch state and finishes the activity. onBackPressed calls saveSettings before the default back
 * handling.
 */
package com.solvevo.main;

import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.TimePicker;

import com.el.android.service.learning.UserLearningData;
import com.solvevo.main.base.CommonBaseActivity;
import com.kyleduo.switchbutton.SwitchButton;

import org.json.JSONObject;

public class OLearningRemindActivity extends CommonBaseActivity {
	private TextView timeRow;
	String TAG = "OLearningRemindActivity";
	private final String KEY_LEARNING_REMIND = "learningRemind";
	/**
	 * 时间拾取器，设置时间仅在 android 23 及以上生效
	 */
	private TimePicker timePicker;
	/**
	 * 提醒时间的文本
	 */
	TextView timeTextView;
	boolean remindEnabled;
	private SwitchButton remindSwitch;

	@Override
	protected void initViews() {
		super.initViews();
		setTitle("学习提醒");
		timeRow = getLeftView();
		remindSwitch = (SwitchButton) findViewById(R.id.learningRemind);
		timeTextView = (TextView) findViewById(R.id.timeTextView);
		timePicker = (TimePicker) findViewById(R.id.timePicker);
		timePicker.setIs24HourView(true); //24小时制
		JSONObject userSetting = UserLearningData.getGlobalJson();
		// If there is no global settings object or no reminder entry, the switch, the text and the
		// picker keep their layout defaults.
		if(userSetting != null) {
			JSONObject theSetting = userSetting.optJSONObject(KEY_LEARNING_REMIND);
			if(theSetting != null) {
				String time = theSetting.optString("time");
				remindSwitch.setChecked(theSetting.optBoolean("state"));
				// The time is split on ':', so "07:30" gives hour 7 and minute 30. The text view
				// shows the raw string on every version. The picker is set only on API 23 and
				// above, and only when there are at least two parts.
				String[] timeArray = time.split(":");
				if(timeArray != null) {
					timeTextView.setText(time);
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && timeArray.length >= 2) { 
						timePicker.setHour(Integer.parseInt(timeArray[0]));
						timePicker.setMinute(Integer.parseInt(timeArray[1]));
					} 
				}
			}
		}
		initData();
	}

	@Override
	protected void initData() {
		// Listeners are attached after the stored values are applied, so restoring them does not
		// fire the listeners.
		timePicker.setOnTimeChangedListener(new LearningRemindTimeListener(this));
		remindSwitch.setOnCheckedChangeListener(new LearningRemindSwitchListener(this));
		timeRow.setOnClickListener(new LearningRemindSaveClickListener(this));
	}
	
	/**
	 * Saves the time as shown in the text view, not as read from the picker, together with
	 * the switch state, then closes the screen.
	 */
	protected void saveSettings() {
		UserLearningData.setLearningRemind(timeTextView.getText().toString(), remindSwitch.isChecked());
		finish();
	}
	
	@Override
	public void onBackPressed() {
		saveSettings();
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.o_learning_remind);
		initViews();
	}
}
