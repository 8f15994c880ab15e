/*
 * Checks the registration form and, if it passes, starts activity.runnable on a new thread. The
 * checks run in order: the nickname is non-empty, the password is non-empty, the password has at
 * least 6 characters, and it equals the repeat field. The first failure shows a toast.
 */
package com.solvevo.main;

import android.view.View;
import android.widget.Toast;

class RegisterClickListener implements View.OnClickListener {
    final UserRegisterPhoneActivity activity;
    RegisterClickListener(UserRegisterPhoneActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.nickname = activity.nickNameInput.getText().toString();
        activity.password = activity.passwordInput.getText().toString();
        String confirmPassword = activity.repeatPasswordInput.getText().toString();

        if(activity.nickname.length()<1){
            Toast.makeText(activity, "昵称不能为空", Toast.LENGTH_SHORT).show();
        } else if (activity.password.length() == 0) {
            Toast.makeText(activity, "密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (activity.password.length() < 6) {
            Toast.makeText(activity, "密码长度至少为6个字符", Toast.LENGTH_SHORT).show();
        } else if (!activity.password.equals(confirmPassword)) {
            Toast.makeText(activity, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
        }else{
            // The save button stays disabled until RegisterHandler re-enables it, which it does
            // for every message it handles.
            activity.saveButton.setEnabled(false);
            new Thread(activity.runnable).start();
        }
    }


}
