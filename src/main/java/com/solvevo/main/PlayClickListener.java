/*
 * Play button handler for TestVoiceActivity that speaks the typed text through playView, first
 * dispatching doPlay when playView reports state 0.
 */
package com.solvevo.main;

import android.view.View;

import com.android.dtools.util.AppLog;

class PlayClickListener implements View.OnClickListener {
    final TestVoiceActivity activity;

    PlayClickListener(TestVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppLog.logInfo("TestVoiceActivity", "playView==========");
        if (activity.playView.getState() == 0) {
            activity.dispatchAction("doPlay");
        }
        // Whitespace-only input such as "  " trims to length 0 and shows a toast instead; the
        // doPlay dispatch above still runs.
        if (null != activity.inputContent.getText() && activity.inputContent.getText().toString().trim().length() > 0) {
            activity.playView.speak(activity.inputContent.getText().toString());
        } else {
            activity.showToast("输入不合法");
        }
    }
}
