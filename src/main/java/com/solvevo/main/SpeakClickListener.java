package com.solvevo.main;

import android.view.View;

class SpeakClickListener implements View.OnClickListener {
    final TestVoiceActivity activity;

    SpeakClickListener(TestVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.speakText = activity.inputEdit.getText().toString();
        // When getState() returns 0, the engine is prepared before the listener is attached and
        // speak runs.
        if (activity.speaker.getState() == 0) {
            activity.prepareEngine("doSpeaker");
        }
        activity.speaker.setResultListener(activity.resultListener);
        activity.speaker.speak(activity.speakText, null, null, 0);

    }
}
