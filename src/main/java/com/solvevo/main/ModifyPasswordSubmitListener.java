/*
 * Checks the password form before starting a worker thread for activity.delayedTask. The old and
 * new passwords need at least six characters and the new one must equal its repeat; if either
 * check fails, a toast is shown instead.
 */
package com.solvevo.main;

import android.view.View;
import android.widget.Toast;

class ModifyPasswordSubmitListener implements View.OnClickListener{
	final MyHomePassworModifyActivity activity;
	ModifyPasswordSubmitListener(MyHomePassworModifyActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Both passwords are written to the activity before validation, because the password
		// runnable later reads these fields to build its request.
		activity.oldPassword = activity.oldPwdEdit.getText().toString();
		activity.newPassword = activity.newPwdEdit.getText().toString();
		String newRepeatPassword = activity.repeatPwdEdit.getText().toString();
		if(activity.oldPassword.length()>=6 && activity.newPassword.length() >=6){
			if(activity.newPassword.equals(newRepeatPassword)){
				new Thread(activity.delayedTask).start();
			}else{
				Toast.makeText(activity, "\u65b0\u5bc6\u7801\u4e24\u6b21\u8f93\u5165\u4e0d\u4e00\u81f4", Toast.LENGTH_SHORT).show();
			}
		}else{
			Toast.makeText(activity, "\u5bc6\u7801\u81f3\u5c11\u4e3a6\u4f4d", Toast.LENGTH_SHORT).show();
		}
	
	}

}
