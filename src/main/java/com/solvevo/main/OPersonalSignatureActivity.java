/*
 * Edits the personal signature. initViews prefills the field with the "introduce" value from the
 * user JSON and keeps that value in introduce. initData sets SignatureSaveClickListener on the
 * submit button. onCreate runs the two in that order, because the listener needs the button to be
 * found first.
 */
package com.solvevo.main;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.el.android.service.learning.UserLearningData;
import com.solvevo.main.base.CommonBaseActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class OPersonalSignatureActivity extends CommonBaseActivity {
	String TAG;
	String introduce;
	EditText contentEdit;
	private Button submitButton;
	Map params = new HashMap();
	
	@Override
	public void showToast(String content) {
		super.showToast(content);
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		setTitle("个性签名");
		contentEdit = (EditText) findViewById(R.id.content);
		submitButton = (Button) findViewById(R.id.submit);
		JSONObject jsonObject = UserLearningData.getUserJson();
		// Without user JSON the field keeps its layout text and introduce stays null.
		if(jsonObject != null) {
			introduce = jsonObject.optString("introduce");
			contentEdit.setText(introduce);
		}
	}

	@Override
	protected void initData() {
		super.initData();
		submitButton.setOnClickListener(new SignatureSaveClickListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.o_personal_signature);
		initViews();
		initData();
	}
}
