/*
 * Final step of password recovery. onCreate reads the email and code passed in by the launching
 * intent, finds the new-password field and finish button, then attaches the finish listener in
 * bindBackButton. handler and task are package-visible objects built around this activity.
 */
package com.solvevo.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;

import com.solvevo.main.base.SimpleBaseActivity;

public class UserForgetModPwdActivity extends SimpleBaseActivity {
	EditText newPasswordInput;
	private Button finishButton;
	
	private final String tag = "UserForgetModPwdActivity";
	
	String email = "";
	
	String code = "";
	String pendingPassword = "";
	
	@SuppressLint("HandlerLeak")
	Handler handler = new ForgetPasswordHandler(this);
	
	Runnable task = new ModifyPasswordTask(this);
	
	@Override
	protected void initViews(){
		super.initViews();
		setTitle("忘记密码");
		newPasswordInput = (EditText)findViewById(R.id.forget_newPwd);
		finishButton = (Button)findViewById(R.id.forget_passwd_Finsh);
		
	}
	
	@Override
	protected void bindBackButton(){
		super.bindBackButton();
		finishButton.setOnClickListener(new ForgetPasswordClickListener(this));
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_forget_pwd);
		Intent intent  = getIntent();
		// getStringExtra returns null when the extra is absent, replacing the "" defaults.
		email = intent.getStringExtra("email");
		code = intent.getStringExtra("code");
		// initViews must run before bindBackButton, because bindBackButton uses finishButton.
		initViews();
		bindBackButton();
		
	}

}
