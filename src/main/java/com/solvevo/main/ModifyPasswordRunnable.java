/*
 * Runs on a worker thread to submit a password change. It encodes the activity's old and new
 * passwords with PasswordEncoder, calls UserService.modifyPwd and posts the reply's "result"
 * string in a Bundle to the activity's handler. The message is sent even when the reply is null or
 * has no "result", in which case the bundle holds null and the handler decides what to show.
 */
package com.solvevo.main;

import android.os.Bundle;
import android.os.Message;

import com.el.android.service.client.UserService;
import com.ztools.codec.PasswordEncoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class ModifyPasswordRunnable implements Runnable{
	final MyHomePassworModifyActivity activity;
	
	ModifyPasswordRunnable(MyHomePassworModifyActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		UserService service = new UserService();
		Map<String, String> parameter = new HashMap<String, String>();
		parameter.put("opt", "ModifyPwd.modifyPasswd");
		parameter.put("yPwd", PasswordEncoder.encode(activity.oldPassword));
		parameter.put("newPwd", PasswordEncoder.encode(activity.newPassword));
		JSONObject resultJson = service.modifyPwd(parameter);
		String data = null;
		if(resultJson != null){
			try {
				data = resultJson.getString("result");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		Message message = new Message();
		Bundle bundle = new Bundle();
		bundle.putString("result", data);
		message.setData(bundle);
		activity.handler.sendMessage(message);
	}
}
