/*
 * Logs in again in the background with the stored user name and password, the cached or fresh push
 * token and the fixed system type "android". It passes UserService's reply back to the UI thread.
 * There, a JSON "login" flag of true caches the reply under "user" and starts FetchUserTask. Any
 * other ObjectBean reply removes the cached user.
 */
package com.android.dtools.util;

import android.os.AsyncTask;

import com.el.android.entity.ObjectBean;
import com.el.android.service.client.UserService;
import com.el.android.service.task.FetchUserTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class AutoLoginTask extends AsyncTask<String,Integer,Object>{
	final MyApplication application;
	AutoLoginTask(MyApplication application) {
	
		this.application = application;
	}

	@Override
	protected Object doInBackground(String... args) {
		return this.doLogin(args);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		// Results that are not an ObjectBean, including null, change nothing.
		if(result instanceof ObjectBean){
			ObjectBean bean = (ObjectBean)result;
			AppLog.logInfo("MyApplication", "login result:" + bean.getObject());
			JSONObject object = bean.getObject();
			try {
				// getBoolean throws JSONException when "login" is missing or not a boolean; that
				// case is caught below and leaves the "user" cache as it was.
				if(object != null && object.getBoolean("login")){
					new FetchUserTask().execute();
					MyApplication.putCached("user", object);
				}else{
					MyApplication.removeCached("user");
				}				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * The varargs are ignored; all input comes from the "USER" preferences file and the
	 * application cache. A missing preference reaches the login call as null.
	 */
	protected Object doLogin(String... args) {
		UserService userService = new UserService();
		String uid = application.prefs.getUserString("userName");
		String pwd = application.prefs.getUserString("password");
		AppLog.logInfo("MyApplication", "autoLogin phone:" + uid);
		Map params = new HashMap();
		params.put("username", uid);
		params.put("password", pwd);
		params.put("token", MyApplication.getCachedOrToken("token"));
		params.put("systemType", "android");
		return userService.login(params);
	}
}
