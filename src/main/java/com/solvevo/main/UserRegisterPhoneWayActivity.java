/*
 * Entry screen where the user types a phone number or email for registration, password reset or
 * binding, chosen by the "type" extra. The switch view toggles inputWay between "phone" and
 * "email", which changes the hint, the input type and the switch label. The submit listener leads
 * to a result in onCodeSent, which is routed by type. On "success" it opens
 * UserRegisterPhoneCodeActivity with phone, type, title and registerWay; on failure it shows a
 * toast and re-enables the next button.
 */
package com.solvevo.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.StringUtil;
import com.solvevo.main.base.SimpleBaseActivity;

public class UserRegisterPhoneWayActivity extends SimpleBaseActivity {

	EditText phoneInput;
	Button nextButton;
	String phoneNumber;
	private TextView switchWayButton;
	String type;
	private String title;
	private LinearLayout bottomLayout;
	private final String logTag = "UserRegisterPhoneWayActivity";

	/**
	 * Starts as "phone", is flipped by switchInputWay, and is forwarded as the "registerWay"
	 * extra.
	 */
	String inputWay = "phone";

	private TextView tipView;

	@Override
	protected void onCodeSent(String result) {

		// type must be set, because switching on a null String throws NullPointerException. Any
		// value other than the three cases ignores the result.
		switch (type) {
		case "register":
			handleRegisterResult(result);
			break;
		case "forgetPassword":
			handleForgetResult(result);
			break;
		case "binding":
			handleBindingResult(result);
			break;
		}
	}

	protected void handleRegisterResult(String result) {

		if ("success".equals(result)) {
			Intent i = new Intent(UserRegisterPhoneWayActivity.this, UserRegisterPhoneCodeActivity.class);
			i.putExtra("phone", phoneNumber);
			i.putExtra("type", type);
			i.putExtra("title", title);
			// Only this branch adds "codeType", carrying the same value as "type".
			i.putExtra("codeType", type);
			i.putExtra("registerWay", inputWay);
			startActivity(i);
			finish();
		} else if ("error_phone_exist".equals(result)) {
			showToast("该手机号已经注册过");
			nextButton.setEnabled(true);
		} else if ("error_email_exist".equals(result)) {
			showToast("该邮箱已经注册过");
			nextButton.setEnabled(true);
		} else {
			// Any other reply is shown to the user as its raw text.
			showToast(result);
			nextButton.setEnabled(true);
		}
	}

	protected void handleBindingResult(String result) {
		if ("success".equals(result)) {
			Intent i = new Intent(UserRegisterPhoneWayActivity.this, UserRegisterPhoneCodeActivity.class);
			i.putExtra("phone", phoneNumber);
			i.putExtra("type", type);
			i.putExtra("title", title);
			i.putExtra("registerWay", inputWay);
			startActivity(i);
			finish();
		} else {
			nextButton.setEnabled(true);
			if ("error_phone_exist".equals(result)) {
				showToast("该手机号已经绑定过");
				nextButton.setEnabled(true);
			}else {
				showToast(result);
			}
		}
	}

	protected void handleForgetResult(String result) {
		// Every non-success reply, null included, gets the same not-found toast and re-enables the
		// button.
		if (result == null || !"success".equals(result)) {
			showToast("该账号不存在");
			nextButton.setEnabled(true);
			return;
		}
		Intent i = new Intent(UserRegisterPhoneWayActivity.this, UserRegisterPhoneCodeActivity.class);
		i.putExtra("phone", phoneNumber);
		i.putExtra("type", type);
		i.putExtra("title", title);
		i.putExtra("registerWay", inputWay);
		startActivity(i);
		finish();
	}

	@Override
	protected void initViews() {
		super.initViews();
		title = getIntent().getStringExtra("title");
		// A missing or empty title falls back to the default label, which is also forwarded to the
		// code screen.
		if (StringUtil.isEmpty(title)) {
			title = "注册";
		}
		setTitle(title);
		phoneInput = (EditText) findViewById(R.id.register_phone_num);
		nextButton = (Button) findViewById(R.id.register_phone_next);
		tipView = (TextView) findViewById(R.id.tisInfo);
		bottomLayout = (LinearLayout) findViewById(R.id.linearBottom);
		switchWayButton = (TextView) findViewById(R.id.registerByEmail);
		// type is already set by onCreate here, so the label matches the flow from the start.
		updateSwitchText();

	}

	@Override
	protected void bindBackButton() {
		super.bindBackButton();
		nextButton.setOnClickListener(new PhoneWaySubmitListener(this));
		switchWayButton.setOnClickListener(new PhoneWayNextListener(this));
	}

	protected void updateSwitchText() {
		// Example: type "register" with inputWay "phone" labels the switch for email registration,
		// and after a switch to "email" it offers phone registration. For "binding", bottomLayout
		// is hidden instead of relabelled.
		if ("forgetPassword".equals(type)) {
			if ("phone".equals(inputWay)) {
				switchWayButton.setText("邮箱找回");
			} else {
				switchWayButton.setText("手机号找回");
			}
		} else if ("register".equals(type)) {
			if ("phone".equals(inputWay)) {
				switchWayButton.setText("邮箱注册");
			} else {
				switchWayButton.setText("手机号注册");
			}
		} else if ("binding".equals(type)) {
			bottomLayout.setVisibility(View.GONE);
		}
	}

	protected void switchInputWay() {
		if ("phone".equals(inputWay)) { // 切为邮箱
			inputWay = "email";
			tipView.setText("请输入邮箱");
			phoneInput.setHint("邮箱");
			// Plain text input lets email addresses be typed; the phone branch restores the phone
			// keypad.
			phoneInput.setInputType(InputType.TYPE_CLASS_TEXT);
		} else {
			inputWay = "phone";
			phoneInput.setHint("手机号");
			tipView.setText(getText(R.string.ch86));
			phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
		}
		// Refreshes the label so it always names the way the user is not currently using.
		updateSwitchText();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_register_phone_way);
		// type is read before initViews, because updateSwitchText needs it there.
		type = (String) getIntent().getStringExtra("type");
		AppLog.logInfo(logTag, "type:" + type);
		initViews();
		bindBackButton();
	}

}
