/*
 * Sends the signature params to the user service on a background thread. When the response's
 * 'result' is 'update_success', it saves them locally and closes the screen.
 */
package com.solvevo.main;

import android.os.AsyncTask;

import com.el.android.service.client.UserService;
import com.el.android.service.learning.UserLearningData;

import java.util.Map;

import org.json.JSONObject;

class SignatureUpdateTask extends AsyncTask<Map<String, Object>, Void, JSONObject> {
    final OPersonalSignatureActivity owner;

    SignatureUpdateTask(OPersonalSignatureActivity owner) {
        this.owner = owner;
    }

    protected JSONObject doInBackground(Map... params) {
        UserService service = new UserService();
        return service.updateUserInfo(params[0]);
    }

    protected void onPostExecute(JSONObject jsonObject) {
        super.onPostExecute(jsonObject);
        // A null response or any other 'result' shows the failure toast and leaves the screen open
        // for another try.
        if ((jsonObject != null) && "update_success".equals(jsonObject.optString("result"))) {
            UserLearningData.saveUser(owner.params);
            owner.showToast("修改成功");
            owner.finish();
        } else {
            owner.showToast("修改失败");
        }
    }
}
