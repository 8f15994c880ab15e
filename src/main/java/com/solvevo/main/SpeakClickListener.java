package com.solvevo.main;

import android.view.View;

class SpeakClickListener implements View.OnClickListener {
    final TestVoiceActivity activity;

    SpeakClickListener(TestVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pendingText = activity.inputContent.getText().toString();
        // When getState() returns 0, the engine is prepared before the listener is attached and
        // evaluate runs.
        if (activity.speakerView.getState() == 0) {
            activity.dispatchAction("doSpeaker");
        }
        activity.speakerView.setResultListener(activity.speechListener);
        activity.speakerView.evaluate(activity.pendingText, null, null, 0);

    }
}
