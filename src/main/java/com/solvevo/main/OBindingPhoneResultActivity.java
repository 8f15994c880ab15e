/*
 * Shows the outcome of binding a new phone number. onCreate reads the "phone" and "code" extras
 * and closes at once if either is empty. Otherwise it inflates the layout, finds the image and
 * text views and starts a BindingPhoneResultTask built with this activity. handleUpdateResult then
 * turns a result string into the visible success or failure state.
 */
package com.solvevo.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dtools.util.StringUtil;
import com.android.dtools.util.UserPrefs;
import com.solvevo.main.base.CommonBaseActivity;

public class OBindingPhoneResultActivity extends CommonBaseActivity{
	private ImageView resultImage;
	private TextView resultText;
	String code, phone;
	private String TAG = "OBindingPhoneResultActivity";

	/**
	 * Only the exact string "update_success" counts as success, so null or any other value takes
	 * the failure branch. On success the phone number is stored as the user name. Both views are
	 * made visible in either case.
	 */
	protected void handleUpdateResult(String result) {
		if("update_success".equals(result)) {
			UserPrefs pref = new UserPrefs(this);
			pref.saveUserName(phone);

			resultText.setText("绑定成功");
		} else {
			resultText.setText("绑定失败");
			resultImage.setImageResource(R.drawable.icon_kulian);
		}
		resultText.setVisibility(View.VISIBLE);
		resultImage.setVisibility(View.VISIBLE);
	}

	@Override
	protected void initViews() {
		super.initViews();
		setTitle("修改绑定手机");
		
	}

	@Override
	protected void initData() {
		super.initData();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		phone = getIntent().getStringExtra("phone");
		code = getIntent().getStringExtra("code");
		if(StringUtil.isEmpty(phone) || StringUtil.isEmpty(code)) {
			finish();
			return;
		}
		setContentView(R.layout.o_binding_phone_result);
		resultImage = (ImageView) findViewById(R.id.result);
		resultText = (TextView) findViewById(R.id.tvText);
		initViews();
		BindingPhoneResultTask task = new BindingPhoneResultTask(this);
		task.execute();
	}

}
