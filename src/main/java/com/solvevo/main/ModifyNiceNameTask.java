/*
 * Sends a new nickname to UserService.updateNiceName in the background. Back on the UI thread, it
 * saves the nickname locally and shows the success toast only when the reply's "result" is
 * "update_success".
 */
package com.solvevo.main;

import android.os.AsyncTask;

import com.el.android.service.client.UserService;
import com.el.android.service.learning.UserLearningData;

import org.json.JSONObject;

class ModifyNiceNameTask extends AsyncTask<String, Integer, JSONObject> {
	
	final OModifyNiceNameActivity activity;
	ModifyNiceNameTask(OModifyNiceNameActivity activity){
		this.activity = activity;
	}
	@Override
	protected JSONObject doInBackground(String... params) {
		return requestNiceNameUpdate(params);
	}
	@Override
	protected void onPostExecute(JSONObject result) {
		showNiceNameResult(result);
	}
	
	protected JSONObject requestNiceNameUpdate(String... params){
		UserService service = new UserService();
		return service.updateNiceName(params[0]);
	}
	
	protected void showNiceNameResult(JSONObject result){
		super.onPostExecute(result);	 
		// A null reply, a missing "result" key or any other value gets the failure toast and
		// leaves the stored nickname unchanged.
		if (result!=null&&"update_success".equals(result.optString("result"))) {
			UserLearningData.setNiceName(activity.niceName);
			activity.showToast("\u4fee\u6539\u6210\u529f");
		}
		else {
			activity.showToast("\u4fee\u6539\u5931\u8d25");
		}
	}
}
