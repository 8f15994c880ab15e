/*
 * Sends the activity's phone and code to UserService.updatePhone on a background thread, then
 * passes the reply's "result" string to the activity's handleUpdateResult on the UI thread. The
 * execute arguments are never read, so phone and code must be set on the activity before execute.
 */
package com.solvevo.main;

import android.os.AsyncTask;

import com.el.android.service.client.UserService;

import org.json.JSONException;
import org.json.JSONObject;

class BindingPhoneResultTask extends AsyncTask<String, Integer, String> {
	final OBindingPhoneResultActivity activity;
	BindingPhoneResultTask(OBindingPhoneResultActivity activity){
		this.activity = activity;
	}
	@Override
	protected String doInBackground(String... params) {
		return requestBindingResult(params);
	}
	@Override
	protected void onPostExecute(String result) {
		showBindingResult(result);
	}
	protected String requestBindingResult(String... params){
		UserService service = new UserService();
		JSONObject resultJson = service.updatePhone(activity.phone, activity.code);
		// This stays null when the reply is null or has no "result" string, and the activity then
		// receives null.
		String result = null;
		if(resultJson != null){
			try {
				result = resultJson.getString("result");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return result;
	}
	protected void showBindingResult(String result){
		super.onPostExecute(result);
		activity.handleUpdateResult(result);
		
	}

}
