/*
 * Verification-code screen shared by registration, password reset and phone binding. It starts a
 * 60-second resend countdown as soon as the views exist and receives results through the
 * onCodeChecked and onCodeSent callbacks. On a correct code it forwards phone, code and
 * registerWay to the screen chosen by the "type" extra. One CodeCountDownTimer is created lazily,
 * reused for each resend, and cancelled both on success and in onDestroy.
 */
package com.solvevo.main;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.dtools.util.AppLog;
import com.solvevo.main.base.SimpleBaseActivity;

public class UserRegisterPhoneCodeActivity extends SimpleBaseActivity {
	EditText codeInput;
	private TextView codeHintView;
	Button nextButton;
	Button resendButton;
	String code;
	String phone;
	/**
	 * Null until the first startCountdown call, then reused for every later countdown.
	 */
	private CodeCountDownTimer countDownTimer;
	String type;
	String registerWay;
	private final String logTag = "UserRegisterPhoneCodeActivity";

	@Override
	protected void onCodeChecked(String state) {
		AppLog.logInfo(logTag, "dealSendCodeResult:" + state);
		// Only the exact text "success" counts as correct. Any other state, null included,
		// re-enables nextButton and shows an error toast.
		if ("success".equals(state)) {
			if (countDownTimer != null) {
				countDownTimer.cancel();
			}
			// If the type matches none of the three cases on success, the timer is cancelled but
			// the screen neither navigates nor re-enables the button.
			if ("register".equals(type)) {
				Intent i = new Intent(UserRegisterPhoneCodeActivity.this, UserRegisterPhoneActivity.class);
				i.putExtra("phone", phone);
				i.putExtra("code", code);
				i.putExtra("registerWay", registerWay);
				startActivity(i);
				finish();
			} else if ("forgetPassword".equals(type)) {
				Intent i = new Intent(UserRegisterPhoneCodeActivity.this, UserForgetModPwdActivity.class);
				// The reset screen receives the phone-or-email value under the "email" key, unlike
				// the other two branches.
				i.putExtra("email", phone);
				i.putExtra("code", code);
				i.putExtra("registerWay", registerWay);
				startActivity(i);
				finish();
			}else if ("binding".equals(type)) {
				Intent i = new Intent(UserRegisterPhoneCodeActivity.this, OBindingPhoneResultActivity.class);
				i.putExtra("phone", phone);
				i.putExtra("code", code);
				i.putExtra("registerWay", registerWay);
				startActivity(i);
				finish();
			}

		} else {
			nextButton.setEnabled(true);
			showToast("验证码不正确");
		}
	}

	@Override
	protected void onCodeSent(String result) {
		// A failed send leaves the countdown as it is. A successful send restarts it, which
		// disables resendButton again.
		if (!"success".equals(result)) {
			showToast("发送失败");
			return;
		}
		showToast("发送成功");
		startCountdown();
	}

	@Override
	protected void initViews() {
		super.initViews();
		String title = getIntent().getStringExtra("title");
		setTitle(title);
		codeInput = (EditText) findViewById(R.id.register_phone_code);
		codeHintView = (TextView) findViewById(R.id.register_phone_code_view);
		nextButton = (Button) findViewById(R.id.register_phone_code_next);
		resendButton = (Button) findViewById(R.id.reSendPhoneCode);
		// Needs resendButton to be found first and phone to be set by onCreate, because the hint
		// text below uses phone.
		startCountdown();
		codeHintView.setText("验证码已经发送到：" + phone);
	}

	@Override
	protected void bindBackButton() {
		super.bindBackButton();
		nextButton.setOnClickListener(new VerifyCodeClickListener(this));
		resendButton.setOnClickListener(new CodeNextClickListener(this));
	}

	protected void startCountdown() {
		resendButton.setEnabled(false);
		if (countDownTimer == null) {
			// 60 * 1000 gives 60000 ms in total with a 1000 ms interval, so about 60 ticks per
			// countdown.
			countDownTimer = new CodeCountDownTimer(this, 60 * 1000L, 1000L);
		}
		// Calling start on the same timer restarts the count from the full duration.
		countDownTimer.start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_register_phone_code);
		Intent in = getIntent();
		// type, phone and registerWay must be set before initViews, which shows phone in the hint.
		type = in.getStringExtra("type");
		phone = in.getStringExtra("phone");
		registerWay = in.getStringExtra("registerWay");
		initViews();
		bindBackButton();
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops further ticks once the activity is destroyed.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroy();
	}

}
