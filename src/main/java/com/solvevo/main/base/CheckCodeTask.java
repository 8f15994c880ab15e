/*
 * Checks a code with the server in the background and returns the response's "result" string to
 * the activity's onCodeChecked on the UI thread. The request map carries the code and the
 * operation "Code.checkCode" and is sent through ApiService.
 */
package com.solvevo.main.base;

import android.os.AsyncTask;

import com.el.android.service.client.ApiService;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

// 异步检查验证码是否有效
class CheckCodeTask extends AsyncTask
    {
        final SimpleBaseActivity activity;

        CheckCodeTask(SimpleBaseActivity activity) {
            this.activity = activity;
        }

        protected String requestCheckCode(String... values) {

            // 客户端请求参数
            Map request = new HashMap();
            request.put("code", values[0]);
            request.put("opt", "Code.checkCode");

            JSONObject returnJson = new ApiService().request(request);
            // The result is null when the server returned no JSON or the JSON lacked a string
            // "result". onCodeChecked receives that null as well.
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

        // 验证码验证回调
        protected void onCheckCodeResult(String text) {
            super.onPostExecute(text);
            activity.onCodeChecked(text);
        }


        @Override
        protected Object doInBackground(Object[] params) {
            // Execute must be given at least one String, and values[0] is sent as the code.
            return requestCheckCode((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            onCheckCodeResult((String) result);
        }
    }
