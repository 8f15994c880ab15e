/*
 * Sends the map of changed profile fields to the user service in the background. Back on the main
 * thread, it treats a response 'result' of 'update_success' as success.
 */
package com.solvevo.main;

import android.os.AsyncTask;

import com.el.android.service.client.UserService;
import com.el.android.service.learning.UserLearningData;

import java.util.Map;

import org.json.JSONObject;

class ModifyUserInfoTask extends AsyncTask<Map<String, Object>, Void, JSONObject> {
    final OModifyUserInformation owner;

    ModifyUserInfoTask(OModifyUserInformation owner) {
        this.owner = owner;
    }

    protected JSONObject doInBackground(Map... params) {
        UserService service = new UserService();
        return service.updateUserInfo(params[0]);
    }

    protected void onPostExecute(JSONObject jsonObject) {
        super.onPostExecute(jsonObject);
        // On success the same map is saved locally, then cleared, and avatarChanged is reset so a
        // back press no longer prompts. A null or other response only shows the failure toast and
        // keeps the changes queued.
        if ((jsonObject != null) && "update_success".equals(jsonObject.optString("result"))) {
            UserLearningData.saveUser(owner.updateParams);
            owner.updateParams.clear();
            owner.avatarChanged = false;
            owner.showToast("修改成功");
            owner.finish();
        } else {
            owner.showToast("修改失败");
        }
    }
}
