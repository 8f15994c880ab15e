/*
 * Checks the entered text against the activity's inputWay, then disables the next button and
 * requests a code by the activity's type. Registration and binding both use sendRegisterCode,
 * while forget-password uses sendForgetCode. The three values are passed in the order text, type,
 * way.
 */
package com.solvevo.main;

import android.view.View;

import com.android.dtools.util.CommonUtils;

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
		// The text is read from phoneInput in email mode too. If inputWay is neither "phone" nor
		// "email", both checks below are skipped.
		activity.phoneNumber = activity.phoneInput.getText().toString();

		// 简单验证
		if ("phone".equals(activity.inputWay) && !CommonUtils.isValidPhone(activity.phoneNumber))
		{
			activity.showToast("您输入不是手机号");
			return;
		}
		if ("email".equals(activity.inputWay) && !CommonUtils.isValidEmail(activity.phoneNumber))
		{
			activity.showToast("您输入邮箱不合法");
			return;
		}

		// The button is disabled before any request starts. If type matches none of the three
		// values, no request is made and nothing here re-enables the button.
		activity.nextButton.setEnabled(false);

		// 如果是注册
		if ("register".equals(activity.type))
		{
			// 请求注册验证码
			activity.sendRegisterCode(activity.phoneNumber, activity.type, activity.inputWay);
		}
		// 忘记密码
		else if ("forgetPassword".equals(activity.type))
		{
			// 忘记密码，请求验证码
			activity.sendForgetCode(activity.phoneNumber, activity.type, activity.inputWay);
		}
		// 绑定
		else if ("binding".equals(activity.type))
		{
			// 请求绑定验证码
			activity.sendRegisterCode(activity.phoneNumber, activity.type, activity.inputWay);
		}
	}
}
