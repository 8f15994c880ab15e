/*
 * Asks the server to send a registration or binding code in the background. The first string goes
 * under "phone" with the operation "Code.send", the second becomes codeType and the third
 * registerWay. The "result" string, or null, reaches the activity's onCodeSent on the UI thread.
 */
package com.solvevo.main.base;

import android.os.AsyncTask;

import com.el.android.service.client.ApiService;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class SendRegisterCodeTask extends AsyncTask {
    final SimpleBaseActivity activity;

    SendRegisterCodeTask(SimpleBaseActivity activity) {
        this.activity = activity;
    }

    // 真正请求服务器端，发送注册验证码
    protected String requestRegisterCode(String... param) {
        // 客户端发送验证码请求
        Map request = new HashMap();
        // The key is "phone" even when the value is an email address. registerWay carries the
        // input way passed in third.
        request.put("phone", param[0]);
        request.put("opt", "Code.send");
        // 注册方式
        request.put("registerWay", param[2]);
        request.put("codeType", param[1]);
        // 客户端发送验证码请求
        JSONObject returnJson = new ApiService().request(request);
        String result = null;
        if (returnJson != null) {
            try {
                result = returnJson.getString("result");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    // 得到验证码发送结果，回调
    protected void onRegisterCodeResult(String text) {
        super.onPostExecute(text);
        activity.onCodeSent(text);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return requestRegisterCode((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onRegisterCodeResult((String) result);
    }
}
