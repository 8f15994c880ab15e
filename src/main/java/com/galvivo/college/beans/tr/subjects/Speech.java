/*
 * Describes one marked span of a phrase: its offset and length there, the original text, the text
 * shown in its place, the text used for evaluation, and a type and weight. ListenAndRead's static
 * helpers read the offset, the length and one of the two replacement strings to rebuild the
 * phrase. The shorter constructors chain to the full one, using the display text as the evaluation
 * text, 0 as the type and 1 as the weight.
 */
package com.galvivo.college.beans.tr.subjects;

import com.ztools.beans.ZBean;

public class Speech extends ZBean {

    private static final long serialVersionUID = 1L;
    private String original;
    private String speech;
    /**
     * Character index into the phrase; the helpers accept the span only when it is at least their
     * current position and offset plus length stays within the phrase length.
     */
    private int offset;
    /**
     * Must be positive, or the helpers skip the span.
     */
    private int length;
    private String evaluateSpeech;
    private int type = 0;
    /**
     * The no-argument constructor leaves weight at 0, while the chained constructors set it to 1.
     */
    private float weight;

    public static final long getSerialVersionUID() {
        return serialVersionUID;
    }

    public Speech() {
    }

    public Speech(String original, String textPresentation, int offset, int length) {
        // The display text doubles as the evaluation text, so both helpers produce the same output
        // for this span.
        this(original, textPresentation, textPresentation, offset, length);
    }

    public Speech(String original, String textPresentation, String evaluateSpeech, int offset, int length) {
        this(original, textPresentation, evaluateSpeech, offset, length, 0, 1f);
    }

    public Speech(String original, String textPresentation, String evaluateSpeech, int offset, int length, int type, float weight) {
        this.original = original;
        this.speech = textPresentation;
        this.offset = offset;
        this.length = length;
        this.evaluateSpeech = evaluateSpeech;
        this.type = type;
        this.weight = weight;
    }

    public final String getEvaluateSpeech() {
        return evaluateSpeech;
    }

    public final int getLength() {
        return length;
    }

    public final int getOffset() {
        return offset;
    }

    public final String getOriginal() {
        return original;
    }

    public final String getSpeech() {
        return speech;
    }

    public final int getType() {
        return type;
    }

    public final float getWeight() {
        return weight;
    }

    public final void setEvaluateSpeech(String evaluateSpeech) {
        this.evaluateSpeech = evaluateSpeech;
    }

    public final void setLength(int length) {
        this.length = length;
    }

    public final void setOffset(int offset) {
        this.offset = offset;
    }

    public final void setOriginal(String original) {
        this.original = original;
    }

    public final void setSpeech(String speech) {
        this.speech = speech;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setWeight(float weight) {
        this.weight = weight;
    }

    public String toString() {
        return "{ original: '" + original + "', offset:" + offset + ", length:" + length + ", weight:" + weight + ", type:" + type + ", speech:'" + speech + "', evaluateSpeech:'" + evaluateSpeech + "'}";
    }

}
