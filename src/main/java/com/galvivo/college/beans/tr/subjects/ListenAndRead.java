/*
 * Holds a listen-and-read item with a stem, photo, listen resource code, translation, segment
 * arrays and marked Speech spans, and builds text from them. The two static helpers walk a Speech
 * array over a phrase in array order, copying unmarked text and putting either a span's display
 * text or its evaluation text in place of each accepted span. toSpeeches() applies the display
 * helper to the stem, and falls back to the plain stem or to the inherited title when that gives
 * nothing.
 */
package com.galvivo.college.beans.tr.subjects;

public class ListenAndRead extends AbsSubject {

    private static final long serialVersionUID = 1L;

    public static final long getSerialVersionUID() {
        return serialVersionUID;
    }

    private String photo;

    private String listenResourceCode;

    /**
     * 标定的需要朗读的内容
     */
    private Speech[] speeches;

    /**
     * 题干的语音点
     */
    private String[] stemSegment;

    private String translation;

    /**
     * 译文的语音点
     */
    private String[] translationSegment;

    /**
     * Stays 0 unless setEvaluateType is called; in this class only its getter reads it.
     */
    private int evaluateType = 0;

    public final String getPhoto() {
        return photo;
    }

    public void setListenResourceCode(String listenResourceCode) {
        this.listenResourceCode = listenResourceCode;
    }

    public String getListenResourceCode() {
        return listenResourceCode;
    }

    public final int getEvaluateType() {
        return evaluateType;
    }

    public final Speech[] getSpeeches() {
        return speeches;
    }

    public String[] getStemSegment() {
        return stemSegment;
    }

    public final String getTranslation() {
        return translation;
    }

    public String[] getTranslationSegment() {
        return translationSegment;
    }

    public final void setPhoto(String photo) {
        this.photo = photo;
    }

    public final void setEvaluateType(int evaluateType) {
        this.evaluateType = evaluateType;
    }

    public final void setSpeeches(Speech[] speeches) {
        this.speeches = speeches;
    }

    public void setStemSegment(String[] segment) {
        this.stemSegment = segment;
    }

    public final void setTranslation(String translation) {
        this.translation = translation;
    }

    public void setTranslationSegment(String[] translationSegment) {
        this.translationSegment = translationSegment;
    }

    /**
     * The stem with its speeches merged in, or the title when there is no stem.
     */
    public String toSpeeches() {
        String ret;
        // The inherited title is the result whenever the stem is null.
        ret = this.getTitle();

        if (this.getStem() != null) {
            ret = this.getStem();
            if (speeches != null) {
                // Offsets in the speeches are taken as character indexes into the stem text.
                String _ret = toSpeeches(speeches, this.getStem());
                // An empty merge result, as from an empty stem, leaves ret as the plain stem
                // instead of returning an empty string.
                if (_ret.length() > 0) {
                    ret = _ret;
                }
            }
        }

        return ret;
    }

    /**
     * To evaluate the read speeches
     */
    public static String toEvaluateSpeeches(Speech[] speeches, String phrase) {
        // One left-to-right pass; pos marks the first phrase character not yet copied or replaced.
        StringBuilder speechBuff = new StringBuilder();
        int pos = 0;

        if (speeches != null && phrase != null) {
            for (Speech eachSpeech : speeches) {

                if (pos <= eachSpeech.getOffset() && eachSpeech.getLength() > 0 && eachSpeech.getLength() + eachSpeech.getOffset() <= phrase.length()) {
                    // Copies the unmarked text between the previous span's end and this span's
                    // start; it is empty when the spans touch.
                    speechBuff.append(phrase.substring(pos, eachSpeech.getOffset()));
                    speechBuff.append(eachSpeech.getEvaluateSpeech());
                    // Moving pos past the replaced characters keeps them out of the output and
                    // rejects later spans that overlap this one.
                    pos = eachSpeech.getOffset() + eachSpeech.getLength();

                }
            }

            // remaining part
            if (pos < phrase.length()) {
                // Text after the last accepted span, or the whole phrase when no span was
                // accepted.
                speechBuff.append(phrase.substring(pos));
            }
        }
        // A null speeches array or null phrase gives an empty string, not null.
        return speechBuff.toString();
    }

    /**
     * To merge the speech text into the phrase
     */
    public static String toSpeeches(Speech[] speeches, String phrase) {
        // Same walk and span rules as toEvaluateSpeeches, but each accepted span is replaced by
        // getSpeech() instead of getEvaluateSpeech(), so both outputs come from the same accepted
        // spans.
        StringBuilder speechBuff = new StringBuilder();
        int pos = 0;

        if (speeches != null && phrase != null) {
            for (Speech eachSpeech : speeches) {

                if (pos <= eachSpeech.getOffset() && eachSpeech.getLength() > 0 && eachSpeech.getLength() + eachSpeech.getOffset() <= phrase.length()) {
                    speechBuff.append(phrase.substring(pos, eachSpeech.getOffset()));
                    speechBuff.append(eachSpeech.getSpeech());
                    pos = eachSpeech.getOffset() + eachSpeech.getLength();

                }
            }

            // remaining part
            if (pos < phrase.length()) {
                speechBuff.append(phrase.substring(pos));
            }
        }
        return speechBuff.toString();
    }

}
