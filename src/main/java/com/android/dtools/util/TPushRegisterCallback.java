/*
 * Handles the result of push-service registration. On success it caches the device token first,
 * then compares it with the token in the stored user info. Only when they differ and auto-login is
 * on does it send the new token to the server. On failure it only logs the error code and message.
 */
package com.android.dtools.util;

import com.el.android.service.client.UserService;
import com.el.android.service.learning.UserLearningData;
import com.tencent.android.tpush.XGIOperateCallback;

class TPushRegisterCallback implements XGIOperateCallback{
	final MyApplication application;
	TPushRegisterCallback(MyApplication myApplication) {
		this.application = myApplication;
	}

	@Override
	public void onSuccess(Object pro,int arg1) {
		// Cached before the comparison, so later calls to getCachedOrToken("token") see this value
		// even when no server update follows.
		MyApplication.putCached("token", pro);
		String token = UserLearningData.getUserInfo().getToken();
		if(pro.toString().equals(token)){
			AppLog.logInfo("TPush", "token  不需要更新");
		}else{
			AppLog.logInfo("TPush", "token  需要更新");
			//自动登录的用户才向服务端更新 token
			if(application.prefs.getUserBoolean("isAutoLogin")){
				new UserService().updateDevice(pro.toString(),null,"android");
			}
		}
		AppLog.logInfo("TPush", "注册成功，设备token为：" + pro);
	}

	@Override
	public void onFail(Object pro,int errCode,String msg) {
		AppLog.logInfo("TPush", "注册失败，错误码：" + errCode + ",错误信息："
				+ msg);
	}
}
