/*
 * Asks the server to send a password-reset code in the background and hands the response's
 * "result" string to the activity's onCodeSent. Execute takes three strings in order, sent as
 * value, codeType and registerWay, with type fixed to "forget".
 */
package com.solvevo.main.base;

import android.os.AsyncTask;

import com.el.android.service.client.ApiService;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class SendForgetCodeTask extends AsyncTask {
    final SimpleBaseActivity activity;

    SendForgetCodeTask(SimpleBaseActivity activity) {
        this.activity = activity;
    }

    // 真正请求服务器端，为忘记密码发送验证码
    protected String requestForgetCode(String... param) {
        // 客户端发送（验证码）请求
        Map request = new HashMap();
        request.put("opt", "Code.sendForgetCode");
        request.put("value", param[0]);
        // 验证码类型
        request.put("type", "forget");
        request.put("codeType", param[1]);
        request.put("registerWay", param[2]);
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
        // The result is null if no JSON came back or it lacked a string result. onCodeSent still
        // runs with that null.
        return result;
    }

    // 得到验证码发送结果，回调
    protected void onForgetCodeResult(String text) {
        super.onPostExecute(text);
        activity.onCodeSent(text);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Execute must be given at least three Strings, or the request building throws.
        return requestForgetCode((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onForgetCodeResult((String) result);
    }
}
