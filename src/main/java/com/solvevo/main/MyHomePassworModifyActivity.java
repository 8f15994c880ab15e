package com.solvevo.main;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;

import com.solvevo.main.base.CommonBaseActivity;

/**
 * Activity 密码修改界面
 */
public class MyHomePassworModifyActivity extends CommonBaseActivity {

	private Button modifyButton;
	EditText oldPwdEdit;
	EditText newPwdEdit;
	EditText repeatPwdEdit;

	@Override
	protected void initViews() {
		super.initViews();
		setTitle("修改密码");

		oldPwdEdit = (EditText) findViewById(R.id.modify_pwd);
		newPwdEdit = (EditText) findViewById(R.id.modify_newPwd);
		repeatPwdEdit = (EditText) findViewById(R.id.modify_repNewPwd);
		modifyButton = (Button) findViewById(R.id.modifyPWd);
	}

	@Override
	protected void initData() {
		super.initData();
		// 密码修改界面
		modifyButton.setOnClickListener(new ModifyPasswordSubmitListener(this));

	}

	String oldPassword;
	String newPassword;

	/**
	 * Created with this activity as it is constructed, before onCreate runs.
	 */
	Handler handler = new ModifyPasswordResultHandler(this);

	Runnable delayedTask = new ModifyPasswordRunnable(this);

	/**
	 * The layout must be set before initViews looks up the views. initViews must run before
	 * initData, which attaches the listener to modifyButton.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.password_modify);
		getSupportActionBar().hide();
		initViews();
		initData();
	}

}
