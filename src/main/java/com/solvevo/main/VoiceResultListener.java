/*
 * Receives speech results for TestVoiceActivity as a Map and shows them: the raw recognizerResult
 * line first, then whatever appendResult adds for the LeResult stored under "result".
 */
package com.solvevo.main;

import com.el.android.entity.LeResult;
import com.solvevo.callback.DataListener;

import java.util.Map;

class VoiceResultListener implements DataListener {
    final TestVoiceActivity activity;

    VoiceResultListener(TestVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onData(Object data) {
        StringBuffer strBuf = new StringBuffer();
        if (data != null) {
            Map results = (Map) data;
            Object recognizerResult = results.get("recognizerResult");
            if (null != recognizerResult) {
                strBuf.append(recognizerResult.toString());
                strBuf.append("\n");
            }
            // Text is shown only in this branch, so a map without "result" displays nothing, even
            // if it has a recognizerResult; null data does nothing at all.
            if (results.get("result") != null) {
                LeResult result = (LeResult) results.get("result");
                activity.appendResult(result, strBuf);
                activity.resultText.setText(strBuf.toString());
            }
        }


    }
}
