// Part of the stand-in for the iFlytek cloud speech SDK (com.iflytek.cloud, not served by any
// registry): dictation. It hears Microphone.getSpeech() and returns it as one last result in the
// dictation JSON {"sn":1,"ls":true,"ws":[{"bg":..,"cw":[{"w":"..","sc":0}]},...]}: one ws entry per
// whitespace-separated token, each token after the first keeping its leading space, so joining
// ws[].cw[0].w gives the heard text back. Nothing heard gives onError(10118).
package com.iflytek.cloud;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class SpeechRecognizer extends Session {

    private SpeechRecognizer(InitListener listener) {
        super(listener);
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        return new SpeechRecognizer(listener);
    }

    public int startListening(final RecognizerListener listener) {
        final int id = begin();
        final String text = Microphone.getSpeech().trim();
        final List<String> heard = Microphone.words(text);
        final String audioPath = params.get(SpeechConstant.ASR_AUDIO_PATH);
        post(id, listener::onBeginOfSpeech);
        for (final String w : heard) {
            post(id, () -> listener.onVolumeChanged(Microphone.volume(w)));
        }
        post(id, () -> {
            active = false;
            Microphone.record(audioPath, heard);
            if (text.isEmpty()) {
                listener.onError(new SpeechError(ErrorCode.MSP_ERROR_NO_DATA, "no speech heard"));
                return;
            }
            listener.onEndOfSpeech();
            listener.onResult(new RecognizerResult(toJson(text)), true);
        });
        return ErrorCode.MSP_SUCCESS;
    }

    public boolean isListening() {
        return active;
    }

    /** Ends the recording; the result of what was heard still follows. */
    public void stopListening() {
    }

    private static String toJson(String text) {
        try {
            JSONArray ws = new JSONArray();
            String[] tokens = text.split("\\s+");
            int frame = 20;
            for (int i = 0; i < tokens.length; i++) {
                JSONObject cw = new JSONObject().put("w", i == 0 ? tokens[i] : " " + tokens[i]).put("sc", 0);
                ws.put(new JSONObject().put("bg", frame).put("cw", new JSONArray().put(cw)));
                frame += tokens[i].length() * 10;
            }
            return new JSONObject().put("sn", 1).put("ls", true).put("bg", 0).put("ed", 0).put("ws", ws).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
