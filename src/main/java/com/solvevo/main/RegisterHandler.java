/*
 * Handles RegisterTask's message on the handler thread and re-enables the save button first. If
 * the bundle's "success" key equals "success" it shows a success toast; otherwise it shows the
 * "content" text, which may be null.
 */
package com.solvevo.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class RegisterHandler extends Handler {
    final UserRegisterPhoneActivity activity;
     RegisterHandler(UserRegisterPhoneActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        Bundle bundle = msg.getData();
        String content = bundle.getString("content");
        activity.saveButton.setEnabled(true);
        if ("success".equals(bundle.getString("success"))) {
            activity.showToast("注册成功！");
        }else {
            activity.showToast(content);
        }
    }
}
