// Part of the stand-in for the iFlytek cloud speech SDK (com.iflytek.cloud, not served by any
// registry): text to speech through the device's speaker. No sound is made; it walks the given text
// word by word on the main looper: onSpeakBegin, then per word onBufferProgress/onSpeakProgress
// (percent of the text spoken, begin and end of the word in the text), then onCompleted(null).
// pauseSpeaking holds the walk (onSpeakPaused), resumeSpeaking goes on (onSpeakResumed) and
// stopSpeaking or a new startSpeaking drops it.
package com.iflytek.cloud;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpeechSynthesizer extends Session {
    private SynthesizerListener listener;
    private String text;
    private final List<int[]> words = new ArrayList<int[]>();
    private int step;
    private boolean paused;
    private boolean pending;

    private SpeechSynthesizer(InitListener listener) {
        super(listener);
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        return new SpeechSynthesizer(listener);
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        this.text = text == null ? "" : text;
        this.listener = listener;
        words.clear();
        Matcher m = Pattern.compile("\\S+").matcher(this.text);
        while (m.find()) {
            words.add(new int[] { m.start(), m.end() });
        }
        step = 0;
        paused = false;
        next(begin());
        return ErrorCode.MSP_SUCCESS;
    }

    /** Posts the next step of session id: begin, one step per word, completion. */
    private void next(final int id) {
        pending = true;
        post(id, () -> {
            pending = false;
            if (paused) {
                return;
            }
            int s = step++;
            if (s == words.size() + 1) {
                active = false;
                if (listener != null) {
                    listener.onCompleted(null);
                }
                return;
            }
            if (listener != null) {
                if (s == 0) {
                    listener.onSpeakBegin();
                } else {
                    int[] w = words.get(s - 1);
                    int percent = text.isEmpty() ? 100 : w[1] * 100 / text.length();
                    listener.onBufferProgress(percent, w[0], w[1], null);
                    listener.onSpeakProgress(percent, w[0], w[1]);
                }
            }
            next(id);
        });
    }

    public void pauseSpeaking() {
        if (active && !paused) {
            paused = true;
            if (listener != null) {
                listener.onSpeakPaused();
            }
        }
    }

    public void resumeSpeaking() {
        if (active && paused) {
            paused = false;
            if (listener != null) {
                listener.onSpeakResumed();
            }
            if (!pending) {
                next(session);
            }
        }
    }

    public void stopSpeaking() {
        active = false;
        session++;
    }

    public boolean isSpeaking() {
        return active;
    }
}
