// Part of the stand-in for the iFlytek cloud speech SDK (com.iflytek.cloud): the parameters and
// the session bookkeeping the three engines share. Callbacks are posted to the main looper, so
// they arrive asynchronously (Robolectric: shadowOf(getMainLooper()).idle()); starting a new
// session drops what is still pending of the previous one.
package com.iflytek.cloud;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

class Session {
    final Map<String, String> params = new HashMap<String, String>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    int session;
    boolean active;

    Session(final InitListener listener) {
        if (listener != null) {
            handler.post(() -> listener.onInit(ErrorCode.MSP_SUCCESS));
        }
    }

    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) {
            params.clear();
        } else if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return true;
    }

    /** Starts a new session, dropping the previous one, and returns its number. */
    int begin() {
        active = true;
        return ++session;
    }

    /** Runs step later on the main looper, unless session id has been replaced by then. */
    void post(final int id, final Runnable step) {
        handler.post(() -> {
            if (id == session) {
                step.run();
            }
        });
    }
}
