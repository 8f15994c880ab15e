// Part of the stand-in for the iFlytek cloud speech SDK (com.iflytek.cloud, not served by any
// registry): the engine with the device's microphone and speaker, written from the app's callers.
package com.iflytek.cloud;

import android.os.Bundle;

public interface EvaluatorListener {
    void onBeginOfSpeech();

    void onEndOfSpeech();

    /** Input volume, 0 to 30. */
    void onVolumeChanged(int volume);

    void onResult(EvaluatorResult result, boolean isLast);

    void onError(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
