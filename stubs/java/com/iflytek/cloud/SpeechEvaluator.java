// Part of the stand-in for the iFlytek cloud speech SDK (com.iflytek.cloud, not served by any
// registry): the pronunciation evaluator. It hears Microphone.getSpeech(), aligns the heard words
// with the words of the reference text (word-level edit distance) and scores each reference word
// 0..5: 5 when said as written, 5 * letter similarity when another word was said in its place
// (dp_message 128), 0 when left out (dp_message 16). The result is evaluation XML (one tag per
// line) read by com.iflytek.ise.result.xml.XmlResultParser; total_score is the mean word score and
// is_rejected is true when no reference word was said. Nothing heard gives onError(10118).
package com.iflytek.cloud;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SpeechEvaluator extends Session {

    private SpeechEvaluator(InitListener listener) {
        super(listener);
    }

    public static SpeechEvaluator createEvaluator(Context context, InitListener listener) {
        return new SpeechEvaluator(listener);
    }

    public int startEvaluating(String text, String params, final EvaluatorListener listener) {
        final int id = begin();
        final List<String> heard = Microphone.words(Microphone.getSpeech());
        final String category = params("category", "read_sentence");
        final String xml = evaluate(text.startsWith("[word]") ? text.substring(6) : text, heard, category,
                params("language", "en_us").startsWith("en") ? "en" : "cn");
        final String audioPath = this.params.get(SpeechConstant.ISE_AUDIO_PATH);
        post(id, listener::onBeginOfSpeech);
        for (final String w : heard) {
            post(id, () -> listener.onVolumeChanged(Microphone.volume(w)));
        }
        post(id, () -> {
            active = false;
            Microphone.record(audioPath, heard);
            if (heard.isEmpty()) {
                listener.onError(new SpeechError(ErrorCode.MSP_ERROR_NO_DATA, "no speech heard"));
                return;
            }
            listener.onEndOfSpeech();
            listener.onResult(new EvaluatorResult(xml), true);
        });
        return ErrorCode.MSP_SUCCESS;
    }

    public boolean isEvaluating() {
        return active;
    }

    /** Ends the recording; the result of what was heard still follows. */
    public void stopEvaluating() {
    }

    private String params(String key, String dflt) {
        String v = params.get(key);
        return v == null ? dflt : v;
    }

    private static String evaluate(String text, List<String> heard, String category, String lan) {
        // Reference words and the sentence each belongs to.
        List<String> ref = new ArrayList<String>();
        List<Integer> sentenceOf = new ArrayList<Integer>();
        String[] sentences = text.trim().split("(?<=[.!?])\\s+");
        for (int s = 0; s < sentences.length; s++) {
            for (String w : Microphone.words(sentences[s])) {
                ref.add(w);
                sentenceOf.add(s);
            }
        }
        String[] said = align(ref, heard);
        float[] scores = new float[ref.size()];
        float total = 0;
        boolean rejected = true;
        for (int i = 0; i < ref.size(); i++) {
            String r = ref.get(i);
            scores[i] = said[i] == null ? 0 : 5f * (1f - (float) distance(r, said[i]) / Math.max(r.length(), said[i].length()));
            total += scores[i];
            rejected &= !r.equals(said[i]);
        }
        total = ref.isEmpty() ? 0 : total / ref.size();

        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" ?>\n<xml_result>\n");
        x.append("<").append(category).append(" lan=\"").append(lan).append("\" type=\"study\">\n<rec_paper>\n");
        int pos = 20;
        StringBuilder body = new StringBuilder();
        for (int i = 0, s = -1; i < ref.size(); i++) {
            if (sentenceOf.get(i) != s) {
                if (s >= 0) {
                    body.append("</sentence>\n");
                }
                s = sentenceOf.get(i);
                body.append("<sentence content=\"").append(esc(sentences[s])).append("\" index=\"").append(s).append("\">\n");
            }
            String r = ref.get(i);
            int dp = said[i] == null ? 16 : r.equals(said[i]) ? 0 : 128;
            int len = said[i] == null ? 0 : 10;
            body.append("<word content=\"").append(r).append("\" beg_pos=\"").append(pos)
                .append("\" end_pos=\"").append(pos + len * r.length()).append("\" dp_message=\"").append(dp)
                .append("\" global_index=\"").append(i).append("\" total_score=\"").append(scores[i]).append("\">\n");
            body.append("<syll content=\"").append(r).append("\">\n");
            for (char c : r.toCharArray()) {
                body.append("<phone content=\"").append(c).append("\" beg_pos=\"").append(pos).append("\" end_pos=\"")
                    .append(pos + len).append("\" dp_message=\"").append(dp).append("\">\n</phone>\n");
                pos += len;
            }
            body.append("</syll>\n</word>\n");
        }
        if (!ref.isEmpty()) {
            body.append("</sentence>\n");
        }
        String inner = "read_sentence".equals(category) ? "read_chapter" : category;
        x.append("<").append(inner).append(" content=\"").append(esc(text.trim())).append("\" beg_pos=\"0\" end_pos=\"")
            .append(pos + 20).append("\" except_info=\"0\" is_rejected=\"").append(rejected && !ref.isEmpty())
            .append("\" word_count=\"").append(ref.size()).append("\" total_score=\"").append(total).append("\">\n");
        x.append(body).append("</").append(inner).append(">\n</rec_paper>\n</").append(category).append(">\n</xml_result>\n");
        return x.toString();
    }

    /** For each reference word, the heard word said in its place (null when left out). */
    private static String[] align(List<String> ref, List<String> heard) {
        int n = ref.size(), m = heard.size();
        int[][] d = new int[n + 1][m + 1];
        for (int i = 0; i <= n; i++) {
            for (int j = 0; j <= m; j++) {
                d[i][j] = i == 0 || j == 0 ? i + j : Math.min(Math.min(d[i - 1][j], d[i][j - 1]) + 1,
                        d[i - 1][j - 1] + (ref.get(i - 1).equals(heard.get(j - 1)) ? 0 : 1));
            }
        }
        String[] said = new String[n];
        for (int i = n, j = m; i > 0;) {
            if (j > 0 && d[i][j] == d[i - 1][j - 1] + (ref.get(i - 1).equals(heard.get(j - 1)) ? 0 : 1)) {
                said[--i] = heard.get(--j);
            } else if (j > 0 && d[i][j] == d[i][j - 1] + 1) {
                j--;
            } else {
                i--;
            }
        }
        return said;
    }

    /** Letter edit distance. */
    private static int distance(String a, String b) {
        int[] prev = new int[b.length() + 1], cur = new int[b.length() + 1];
        for (int j = 0; j <= b.length(); j++) {
            prev[j] = j;
        }
        for (int i = 1; i <= a.length(); i++) {
            cur[0] = i;
            for (int j = 1; j <= b.length(); j++) {
                cur[j] = Math.min(Math.min(prev[j], cur[j - 1]) + 1, prev[j - 1] + (a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1));
            }
            int[] t = prev;
            prev = cur;
            cur = t;
        }
        return prev[b.length()];
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
