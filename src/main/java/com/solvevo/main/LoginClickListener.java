/*
 * Checks the login form and, if it passes, disables the login button and starts LoginTask. The
 * checks run in order: both fields are non-empty, the username is a valid email or phone per
 * CommonUtils, and the password has at least 6 characters. The first failure shows a toast and
 * stops.
 */
package com.solvevo.main;

import android.view.View;
import android.widget.Toast;

import com.android.dtools.util.CommonUtils;

class LoginClickListener implements View.OnClickListener {
    final UserLoginActivity activity;
    LoginClickListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.username = activity.usernameInput.getText().toString();
        activity.password = activity.passwordInput.getText().toString();
        if ((activity.username.length() < 1) || (activity.password.length() < 1)) {
            Toast.makeText(activity, "请输入用户名和密码！", Toast.LENGTH_SHORT).show();
        } else if (!CommonUtils.isValidEmail(activity.username) && !CommonUtils.isValidPhone(activity.username)) {
            Toast.makeText(activity, "用户名格式不正确", Toast.LENGTH_SHORT).show();
        } else if (activity.password.length() < 6) {
            Toast.makeText(activity, "密码长度至少6位", Toast.LENGTH_SHORT).show();
        } else {
            // Disabling the button stops a second LoginTask from starting while one is running.
            activity.loginButton.setEnabled(false);
            new LoginTask(activity).execute(new String[0]);
        }
    }

}
