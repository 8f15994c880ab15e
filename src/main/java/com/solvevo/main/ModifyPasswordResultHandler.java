/*
 * Handles the password-change result that ModifyPasswordRunnable posts. On "success" it shows a
 * toast, opens UserLoginOutActivity with type loginOut and finishes the screen. Any other value,
 * null included, is passed as the toast text.
 */
package com.solvevo.main;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ModifyPasswordResultHandler extends Handler{
	
	final MyHomePassworModifyActivity activity;
	
	ModifyPasswordResultHandler(MyHomePassworModifyActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		String data = msg.getData().getString("result");
		if ("success".equals(data)) {
			Toast.makeText(activity, "\u4fee\u6539\u6210\u529f", Toast.LENGTH_SHORT).show();
			Intent it = new Intent(activity, UserLoginOutActivity.class);
			it.putExtra("type", "loginOut");
			activity.startActivity(it);
			activity.finish();
		}else{
			Toast.makeText(activity, data, Toast.LENGTH_SHORT).show();
		}
	}
}
