/*
 * Final registration step, collecting a nickname and the password twice. onCreate reads the
 * "phone", "code" and "registerWay" extras, which UserRegisterPhoneCodeActivity sets in its
 * "register" branch. It then inflates the layout, looks up the views and wires the save button to
 * RegisterClickListener. A RegisterHandler and a RegisterTask are created with this activity and
 * kept in package-visible fields.
 */
package com.solvevo.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;

import com.solvevo.main.base.SimpleBaseActivity;

public class UserRegisterPhoneActivity extends SimpleBaseActivity {
	EditText passwordInput;
	EditText repeatPasswordInput;
	EditText nickNameInput;
	Button saveButton;
	/**
	 * These String fields are package-private, so classes in this package can read and set them.
	 */
	String phone;
	String code;
	String registerWay;
	String nickname;
	String password;
	String repeatPassword;
	private final String logTag = "UserRegisterPhoneActivity";
	Handler handler = new RegisterHandler(this);

	Runnable runnable = new RegisterTask(this);

	@Override
	protected void initViews() {
		super.initViews();
		setTitle("注册");
		passwordInput = (EditText) findViewById(R.id.register_phone_password);
		repeatPasswordInput = (EditText) findViewById(R.id.register_phone_reppassword);
		nickNameInput = (EditText) findViewById(R.id.register_niceName);
		saveButton = (Button) findViewById(R.id.register_phone_save);
	}

	@Override
	protected void bindBackButton() {
		super.bindBackButton();
		// The save listener is attached here, so initViews must run first; otherwise saveButton is
		// still null.
		saveButton.setOnClickListener(new RegisterClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The extras are read before the layout is set. Any extra that is absent stays null.
		Intent in = getIntent();
		phone = in.getStringExtra("phone");
		code = in.getStringExtra("code");
		registerWay = in.getStringExtra("registerWay");
		setContentView(R.layout.user_register_phone);
		initViews();
		bindBackButton();
	}

}
