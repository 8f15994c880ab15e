/*
 * Sends a logout request with an empty parameter map through UserService. The reply's result field
 * is read, but no outcome changes any state here, and a missing field only prints a stack trace.
 */
package com.solvevo.main;

import com.el.android.service.client.UserService;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class LogoutTask implements Runnable {

    final UserLoginOutActivity activity;
    LogoutTask(UserLoginOutActivity activity) {
            this.activity = activity;
        }
    @Override
    public void run() {
        Map<String, String> requestMap = new HashMap<String, String>();
        UserService service = new UserService();
        JSONObject object = service.logout(requestMap);
        if(object!=null){
            try {
                String result = object.getString("result");
                if("loginOut_success".equals(result)){

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
