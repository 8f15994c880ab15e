/*
 * Edits the do-not-disturb window. initViews restores the switch and the begin and end times,
 * defaulting to off, "22:00" and "8:00", and then calls initData to attach listeners to the left
 * title view, the switch, both time labels and the picker. selectedTimeText records which label
 * the picker currently edits, and it starts as the begin label. saveSettings stores the switch and
 * both label texts and starts a SubmitCachedDataTask. onBackPressed calls saveSettings before the
 * default back handling.
 */
package com.solvevo.main;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.android.dtools.util.AppLog;
import com.el.android.service.learning.UserLearningData;
import com.el.android.service.task.SubmitCachedDataTask;
import com.solvevo.main.base.CommonBaseActivity;
import com.kyleduo.switchbutton.SwitchButton;

import org.json.JSONObject;

public class ONotDisturbActivity extends CommonBaseActivity {
    String TAG = "ONotDisturbActivity";
	private SwitchButton noDisturbSwitch;
	LinearLayout timeLayout;
	TextView beginTimeText, endTimeText;
	/**
	 * 当前选中的时间文本控件
	 */
	TextView selectedTimeText;
	/**
	 * 时间拾取器，设置时间仅在 android 23 及以上生效
	 */
	private TimePicker timePicker;

	/**
	 * The picker setters exist only from API 23, so on older versions the picker keeps its current
	 * time. Callers do not need to check the version themselves.
	 */
	protected void setPickerTime(int hour, int minute) {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) { 
			timePicker.setHour(hour);
			timePicker.setMinute(minute);
		} 
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		setTitle("免打扰");
		noDisturbSwitch = (SwitchButton) findViewById(R.id.noDisturb);
		timeLayout = (LinearLayout) findViewById(R.id.timeLiner);
		beginTimeText = (TextView) findViewById(R.id.beginTime);
		endTimeText = (TextView) findViewById(R.id.endTime);
		timePicker = (TimePicker) findViewById(R.id.timePicker);
		timePicker.setIs24HourView(true);
		JSONObject noDisturbSetting = UserLearningData.getNoDisturbSetting();
		AppLog.logInfo(TAG, "jsonObject:" + noDisturbSetting);
		boolean noDisturb = false;
		String beginTime = null;
		String endTime = null;
		if(noDisturbSetting == null) {
			noDisturb = false;
			beginTime = "22:00";
			endTime = "8:00";
		} else {
			// The defaults also apply to a stored object that lacks a key, so a saved
			// {"noDisturb":true} still shows 22:00 to 8:00.
			noDisturb = noDisturbSetting.optBoolean("noDisturb", false);
			beginTime = noDisturbSetting.optString("beginTime", "22:00");
			endTime = noDisturbSetting.optString("endTime", "8:00");
		}
		// The picker starts at the begin time, to match selectedTimeText; "22:00" gives hour 22
		// and minute 0.
		setPickerTime(Integer.parseInt(beginTime.split(":")[0]), Integer.parseInt(beginTime.split(":")[1]));
		if(noDisturb) {
			timeLayout.setVisibility(View.VISIBLE);
			noDisturbSwitch.setChecked(true);
		} else {
			// INVISIBLE rather than GONE keeps the time row's space in the layout while the switch
			// is off.
			timeLayout.setVisibility(View.INVISIBLE);
			noDisturbSwitch.setChecked(false);
		}
		beginTimeText.setText(beginTime);
		endTimeText.setText(endTime);
		selectedTimeText = beginTimeText;
		initData();
	}

	@Override
	protected void initData() {
		super.initData();
		getLeftView().setOnClickListener(new NotDisturbSaveClickListener(this));
		noDisturbSwitch.setOnCheckedChangeListener(new NotDisturbSwitchListener(this));
		beginTimeText.setOnClickListener(new NotDisturbStartTimeClickListener(this));
		endTimeText.setOnClickListener(new NotDisturbEndTimeClickListener(this));
		timePicker.setOnTimeChangedListener(new NotDisturbTimeChangedListener(this));
	}

	protected void saveSettings() {
		UserLearningData.setNoDisturb(noDisturbSwitch.isChecked(), beginTimeText.getText().toString(), endTimeText.getText().toString());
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
		setContentView(R.layout.o_not_disturb);
		initViews();
	}
}
