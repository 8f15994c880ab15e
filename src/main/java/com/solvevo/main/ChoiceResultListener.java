/*
 * Receives a checked answer as a map with "topicId" and "result". It submits that answer to the
 * activity as a small JSON object, then lets the activity react to whether the answer was correct.
 * Null data is ignored.
 */
package com.solvevo.main;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.dtools.util.AppLog;
import com.solvevo.callback.DataListener;

class ChoiceResultListener implements DataListener {
    final PageTestRadioListenAndChoose activity;

    ChoiceResultListener(PageTestRadioListenAndChoose activity) {
        this.activity = activity;
    }

    @Override
    public void onData(Object object) {
        if (object == null) {
            return;
        }
        Map map = (Map) object;
        // 检查结果，
        String topicId = map.get("topicId").toString();
        AppLog.logInfo(
                "PageTestRadioListenAndChoose",
                "topicId:" + map.get("topicId") + "==" + map.get("result"));
        Object res = map.get("result");
        // An answer counts as correct only when the result's string form is exactly "true". A
        // Boolean true passes; "TRUE" or a missing value gives false.
        boolean result = false;
        if (res != null && "true".equals(res.toString())) {
            result = true;
        }
        JSONObject test = new JSONObject();
        try {
            test.put("topicId", topicId);
            // A missing result is written as the text "null", because String.valueOf turns null
            // into that string.
            test.put("result", String.valueOf(res));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.submitExercise(topicId, test.toString());
        activity.handleCheckResult(result);
    }

    @Override
    public void onComplete() {
    }
}
