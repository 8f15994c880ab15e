// Part of the stand-in for the iFlytek cloud speech SDK (com.iflytek.cloud, not served by any
// registry): the device's microphone. The stand-in hears text instead of sound: a caller or a test
// sets what is said next with Microphone.setSpeech("..."), and SpeechRecognizer/SpeechEvaluator
// take it as the spoken input of each session. The recording written to the audio path is 16 kHz
// mono 16-bit PCM silence as long as the heard words (10 ms frames, 10 frames per letter).
package com.iflytek.cloud;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class Microphone {
    private static String speech = "";

    private Microphone() {
    }

    /** What the user says into the microphone in the following sessions ("" for silence). */
    public static void setSpeech(String text) {
        speech = text == null ? "" : text;
    }

    public static String getSpeech() {
        return speech;
    }

    /** The lower-case words of a text. */
    static List<String> words(String text) {
        List<String> words = new ArrayList<String>();
        for (String w : text.toLowerCase(Locale.US).split("[^a-z0-9']+")) {
            if (!w.isEmpty()) {
                words.add(w);
            }
        }
        return words;
    }

    /** Length of a spoken word in 10 ms frames. */
    static int frames(String word) {
        return word.length() * 10;
    }

    /** Input volume (0..30) while a word is spoken. */
    static int volume(String word) {
        return Math.min(30, word.length() * 3);
    }

    /** Writes the session's recording to path (if one is set). */
    static void record(String path, List<String> heard) {
        if (path == null || path.isEmpty()) {
            return;
        }
        int frames = 40;
        for (String w : heard) {
            frames += frames(w);
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[frames * 160 * 2]);
        } catch (IOException e) {
            android.util.Log.w("Microphone", "recording not saved: " + path, e);
        }
    }
}
