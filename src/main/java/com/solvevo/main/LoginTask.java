/*
 * AsyncTask that sends the login request off the UI thread. It hands the raw result back to
 * UserLoginActivity.handleLoginResult on the UI thread.
 */
package com.solvevo.main;

import android.os.AsyncTask;

import com.android.dtools.util.MyApplication;
import com.el.android.service.client.UserService;
import com.ztools.crypto.Md5Util;

import java.util.HashMap;
import java.util.Map;

class LoginTask extends AsyncTask {
    final UserLoginActivity activity;
    LoginTask(UserLoginActivity activity) {
        this.activity = activity;
    }
    protected Object requestLogin(String... param) {
        UserService userService = new UserService();

        Map<String, String> requestObj = new HashMap<String, String>();
        // activity.password is overwritten with its MD5 hash, so after this call the field holds
        // the hash rather than the typed text.
        activity.password = Md5Util.md5(activity.password);
        requestObj.put("username", activity.username);
        requestObj.put("password", activity.password);
        requestObj.put("token", MyApplication.getCachedOrToken("token"));
        requestObj.put("systemType","android");
        return userService.login(requestObj);
    }

    @Override
    protected Object doInBackground(Object[] param) {
        // The cast depends on the caller passing a String[], as LoginClickListener does with new
        // String[0].
        return requestLogin((String[]) param);
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        activity.handleLoginResult(result);
    }

    }
