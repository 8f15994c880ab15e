/*
 * Edits the user's nickname. The field is prefilled from UserLearningData, and the submit button
 * gets ModifyNiceNameClickListener. onCreate calls initViews before initData, because initData
 * needs submitButton to be found first.
 */
package com.solvevo.main;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.el.android.service.learning.UserLearningData;
import com.solvevo.main.base.CommonBaseActivity;

public class OModifyNiceNameActivity extends CommonBaseActivity {
	EditText niceNameEdit;
	private Button submitButton;
	String TAG;
	String niceName;
	
	@Override
	public void showToast(String content) {
		super.showToast(content);
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		setTitle("修改昵称");
		niceNameEdit = (EditText) findViewById(R.id.niceName);
		niceNameEdit.setText(UserLearningData.getNiceName());
		submitButton = (Button) findViewById(R.id.submit);
	}

	@Override
	protected void initData() {
		super.initData();
		submitButton.setOnClickListener(new ModifyNiceNameClickListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.o_modify_nicename);
		initViews();
		initData();
	}
}
