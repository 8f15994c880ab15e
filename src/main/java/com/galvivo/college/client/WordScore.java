/*
 * Records one word's result: its text, offset, type, raw score, weight, its phones as a list, and
 * a count of phones matched on a path that isCompleteMatched compares with the list size. getScore
 * reports a weighted and clamped value rather than the stored score, and toString prints that
 * value. One constructor takes a ready list of phones, while another wraps each phone string in a
 * new PhoneScore with score 0.
 */
package com.galvivo.college.client;

import com.ztools.beans.ZBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WordScore extends ZBean {

    private String word;
    private int type;
    private int offset;
    private float weight;

    private List phones;
    private double score;
    /**
     * Starts at 0 and changes only through its setter.
     */
    private int matchedPhonesOnPath = 0;

    public WordScore() {
        this.weight = 1f;
    }

    /**
     * Chains with type 0 and no phones, so isCompleteMatched is false until phones are set.
     */
    public WordScore(String word, int offset, double score) {
        this(word, offset, score, 0, null);
    }

    public WordScore(String word, int offset, double score, int type, List phoneSequence) {
        this.word = word;
        this.offset = offset;
        this.score = score;
        this.type = type;
        // Stores the caller's list itself, so later changes to that list show up here.
        this.phones = phoneSequence;
        this.weight = 1f;
    }

    public WordScore(String word, int offset, int type, List phones) {
        if (phones != null) {
            // Builds a new list of PhoneScore objects from the phone strings, so the input
            // elements must be Strings; a null input leaves phones null, and score stays 0.
            this.phones = new ArrayList();
            for (Iterator it = phones.iterator(); it.hasNext();)
                this.phones.add(new PhoneScore((String) it.next(), 0.0D));
        }
        this.word = word;
        this.offset = offset;
        this.type = type;
        this.weight = 1f;
    }

    public final int getMatchedPhonesOnPath() {
        return matchedPhonesOnPath;
    }

    public final int getOffset() {
        return offset;
    }

    public List getPhones() {
        return phones;
    }

    public final double getScore() {
        double ret = 0.0D;
        // Scores of 1 or more return 1 without applying the weight, so score 1.5 with weight 0
        // still gives 1.0.
        if (1.0D <= score) {
            ret = 1.0D;
        } else {

            // Below 1 the score is scaled by weight and clamped to the range 0 to 1: 0.6 with
            // weight 2 gives 1.2 and so 1.0, 0.6 with weight 0.5 gives 0.3, and -0.2 gives 0.
            double weightScore = score * (double) this.weight;

            if (1.0D < weightScore)
                weightScore = 1.0D;
            else if (0.0D > weightScore)
                weightScore = 0.0D;
            ret = weightScore;
        }
        return ret;
    }

    public final int getType() {
        return type;
    }

    public final float getWeight() {
        return weight;
    }

    public final String getWord() {
        return word;
    }

    public boolean isCompleteMatched() {
        // A null phone list is never complete; an empty list counts as complete while the matched
        // count is 0.
        return phones != null && matchedPhonesOnPath == phones.size();
    }

    public final void setMatchedPhonesOnPath(int matchedPhonesOnPath) {
        this.matchedPhonesOnPath = matchedPhonesOnPath;
    }

    public final void setOffset(int offset) {
        this.offset = offset;
    }

    public void setPhones(List phones) {
        this.phones = phones;
    }

    public final void setScore(double score) {
        this.score = score;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setWeight(float weight) {
        this.weight = weight;
    }

    public final void setWord(String word) {
        this.word = word;
    }

    public String toString() {
        // Prints the clamped, weighted score from getScore, not the stored raw score.
        return new StringBuilder("").append(word).append("(").append(getScore()).append(",").append(offset).append(")").toString();
    }

}
