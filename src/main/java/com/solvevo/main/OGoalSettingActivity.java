/*
 * Lets the user pick a difficulty level. initViews preselects a radio button from the stored
 * "difficulty" value, then calls initData to attach GoalSettingCheckedListener. saveDifficulty
 * writes a new level through UserLearningData.
 */
package com.solvevo.main;

import android.os.Bundle;
import android.widget.RadioGroup;

import com.el.android.service.learning.UserLearningData;
import com.solvevo.main.base.CommonBaseActivity;

import org.json.JSONObject;

public class OGoalSettingActivity extends CommonBaseActivity {
	private RadioGroup difficultyGroup;
	
	
	protected void saveDifficulty(int newDifficulty) {
		UserLearningData.saveDifficulty(newDifficulty);
	}

	@Override
	protected void initViews() {
		super.initViews();
		setTitle("难度设定");
		difficultyGroup = (RadioGroup) findViewById(R.id.radioGroup);
		JSONObject userSetting = UserLearningData.getGlobalJson();
		if(userSetting != null) {
			int difficulty = userSetting.optInt("difficulty");
			// Levels 1, 2 and 3 select radio0, radio1 and radio2. A missing key reads as 0 and,
			// like any other value, selects radio1.
			switch(difficulty) {
			case 1:
				difficultyGroup.check(R.id.radio0);
				break;
			case 2:
				difficultyGroup.check(R.id.radio1);
				break;
			case 3:
				difficultyGroup.check(R.id.radio2);
				break;
			default:
				difficultyGroup.check(R.id.radio1);
				break;
			}
		} else {
			difficultyGroup.check(R.id.radio1);
		}
		
		// initData runs only after the preselection, so setting the initial button does not fire
		// the listener.
		initData();
	}

	@Override
	protected void initData() {
		super.initData();
		difficultyGroup.setOnCheckedChangeListener(new GoalSettingCheckedListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.o_goal_setting);
		initViews();
	}
	
}
