/*
 * Worker that submits the forgotten-password change and posts the server's answer to
 * activity.handler. It sends the email, the verification code and the MD5 of pendingPassword under
 * opt "ForgetPwd.modifyPwd". The reply's result string goes into the message bundle under
 * "result". A null reply or a JSON error leaves result null, which ForgetPasswordHandler treats as
 * a failure.
 */
package com.solvevo.main;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.el.android.service.client.UserService;
import com.ztools.crypto.Md5Util;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class ModifyPasswordTask implements Runnable {
    final UserForgetModPwdActivity activity;
    ModifyPasswordTask(final UserForgetModPwdActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        Map<String, String> requestObj = new HashMap<>();
        requestObj.put("opt", "ForgetPwd.modifyPwd");
        requestObj.put("value", activity.email);
        requestObj.put("code", activity.code);
        // pendingPassword is set by ForgetPasswordClickListener just before it starts the thread.
        requestObj.put("password", Md5Util.md5(activity.pendingPassword));

        UserService service = new UserService();
        JSONObject object = service.forgetPassword(requestObj);

        Log.i("UserForgetModPwdActivity", "=object===" + object);
        String result = null;
        if (object != null) {
            try {
                result = object.getString("result");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A message is sent in every case, so the handler runs once per attempt.
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("result", result);
        msg.setData(bundle);
        activity.handler.sendMessage(msg);
        }
    }
