/*
 * Receives the result string that ModifyPasswordTask posts in the message bundle under "result".
 * On "success" it opens the login screen and finishes the password screen; any other value is
 * shown as a toast.
 */
package com.solvevo.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ForgetPasswordHandler extends Handler {
    final UserForgetModPwdActivity activity;
    ForgetPasswordHandler(UserForgetModPwdActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        Bundle data = msg.getData();
        String result = data.getString("result");
        if ("success".equals(result)) {

            Intent intent = new Intent(activity, UserLoginActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } else {
            // A null result also lands here; that happens when there was no reply or its JSON
            // could not be read.
            Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
        }
    }
}
