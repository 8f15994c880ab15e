/*
 * Serializable description of one word: the word text, a leaveString, start, end and length
 * positions, an integer type and a float score. The fields are independent setters, and none is
 * derived from the others.
 */
package com.el.android.entity;

import java.io.Serializable;

public class WordInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private int end;
    
    private String leaveString;
    
    private int length;
    
    /**
     * Public, unlike the other fields, so it can be written directly without setScore.
     */
    public float score;
    
    private int start;
    
    private int type;
    
    private String word;

    public int getEnd() {
        return end;
    }

    public String getLeaveString() {
        return leaveString;
    }

    public int getLength() {
        return length;
    }

    public float getScore() {
        return score;
    }

    public int getStart() {
        return start;
    }

    public int getType() {
        return type;
    }

    public String getWord() {
        return word;
    }

    /**
     * Nothing ties end to start plus length. Each of the three is stored exactly as given.
     */
    public void setEnd(int end) {
        this.end = end;
    }

    public void setLeaveString(String leaveString) {
        this.leaveString = leaveString;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWord(String word) {
        this.word = word;
    }

}
