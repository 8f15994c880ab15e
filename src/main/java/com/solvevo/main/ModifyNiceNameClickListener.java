/*
 * Reads and trims the nickname field, then starts ModifyNiceNameTask only when the text is
 * non-empty and differs from the stored nickname; in every other case it shows a toast instead.
 */
package com.solvevo.main;

import android.os.AsyncTask;
import android.view.View;

import com.android.dtools.util.StringUtil;
import com.el.android.service.learning.UserLearningData;

import org.json.JSONObject;

class ModifyNiceNameClickListener implements View.OnClickListener{

	final OModifyNiceNameActivity activity;
	ModifyNiceNameClickListener(OModifyNiceNameActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Kept on the activity because ModifyNiceNameTask saves this field locally once the server
		// accepts it.
		activity.niceName = activity.niceNameEdit.getText().toString().trim();
		if (StringUtil.isNotEmpty(activity.niceName) && !activity.niceName.equals(UserLearningData.getNiceName())) {
			AsyncTask<String, Integer, JSONObject> task = new ModifyNiceNameTask(activity);
			String[] params = {activity.niceName};
			task.execute(params);
		} else {
			activity.showToast("\u6635\u79f0\u4e3a\u7a7a\u6216\u8005\u6ca1\u6709\u4fee\u6539\uff01");
		}
	}

}
