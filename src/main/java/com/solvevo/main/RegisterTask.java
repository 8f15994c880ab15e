/*
 * Worker that submits a phone registration and reports back through activity.handler. It sends the
 * password's MD5, the nickname, phone, cached token, registration way and code. It then checks the
 * reply's result field. On "success" it posts a message keyed "success" and moves to the login
 * screen; any other value is posted under "content". A null reply or a JSON error posts null
 * content.
 */
package com.solvevo.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.android.dtools.util.MyApplication;
import com.el.android.service.client.UserService;
import com.ztools.crypto.Md5Util;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterTask implements Runnable{
    final UserRegisterPhoneActivity activity;
    RegisterTask(UserRegisterPhoneActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        Map<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("password", Md5Util.md5(activity.password));
        requestMap.put("niceName",activity.nickname);
        requestMap.put("phone",activity.phone);
        requestMap.put("token", MyApplication.getCachedOrToken("token"));
        requestMap.put("systemType","android");
        requestMap.put("type","phone");
        requestMap.put("registerWay",activity.registerWay);
	    requestMap.put("code",activity.code);
        UserService service = new UserService();
        JSONObject object = service.register(requestMap);
        try {
            // The null check comes first, so getString is never called on a missing reply. If the
            // result field is absent, getString throws JSONException, which is handled below.
            if(object==null||!"success".equals(object.getString("result"))){
                String content=null;
                if(object!=null){
                    content = object.getString("result");
                }
                Message msg = new Message();
                Bundle bundle = new Bundle();

                bundle.putString("content",content);
                msg.setData(bundle);
                activity.handler.sendMessage(msg);
            }else{
                Message msg = new Message();
                Bundle bundle = new Bundle();

                bundle.putString("success", "success");
                msg.setData(bundle);
                activity.handler.sendMessage(msg);
                // The success message is queued before navigating, so RegisterHandler still shows
                // its toast and re-enables the button.
                Intent intent = new Intent(activity, UserLoginActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }
        } catch (JSONException e) {
            // A reply without a result field ends up here and is reported the same way as a
            // failure with no text.
            e.printStackTrace();
            Message msg = new Message();
            Bundle bundle = new Bundle();

            bundle.putString("content", null);
            msg.setData(bundle);
            activity.handler.sendMessage(msg);
        }
    }
}
