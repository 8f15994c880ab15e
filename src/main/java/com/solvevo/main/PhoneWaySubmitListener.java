package com.solvevo.main;

import android.view.View;

import com.android.dtools.util.CommonUtils;

/**
 * Validates the entered phone or email, then requests a code for the current action.
 */
class PhoneWaySubmitListener implements View.OnClickListener
{
	final UserRegisterPhoneWayActivity activity;

	PhoneWaySubmitListener(UserRegisterPhoneWayActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		// Read fresh on every click and stored on the activity, so the value sent is the one
		// validated.
		activity.inputValue = activity.inputView.getText().toString();

		// 简单验证
		if ("phone".equals(activity.type) && !CommonUtils.isValidPhone(activity.inputValue))
		{
			activity.showToast("您输入不是手机号");
			return;
		}
		if ("email".equals(activity.type) && !CommonUtils.isValidEmail(activity.inputValue))
		{
			activity.showToast("您输入邮箱不合法");
			return;
		}

		// Disabled only after both checks pass, so a rejected input leaves it clickable. An action
		// matching none of the three branches still leaves it disabled.
		activity.submitButton.setEnabled(false);

		// 如果是注册
		if ("register".equals(activity.action))
		{
			// 请求注册验证码
			activity.sendRegisterCode(activity.inputValue, activity.action, activity.type);
		}
		// 忘记密码
		else if ("forgetPassword".equals(activity.action))
		{
			// 忘记密码，请求验证码
			activity.sendForgetCode(activity.inputValue, activity.action, activity.type);
		}
		// 绑定
		else if ("binding".equals(activity.action))
		{
			// 请求绑定验证码
			activity.sendRegisterCode(activity.inputValue, activity.action, activity.type);
		}
	}
}
