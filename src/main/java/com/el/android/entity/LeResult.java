/*
 * Serializable result record with a begin and end position, a category, content, except_info, a
 * language, a time length, a float total score and a raw list of words. Every field is public and
 * also has a getter and setter, so callers may use either path.
 */
package com.el.android.entity;

import java.io.Serializable;
import java.util.List;

public class LeResult implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Public fields bypass the setters entirely. Nothing here keeps beg_pos at or below end_pos,
     * or time_len non-negative.
     */
    public int beg_pos;

    public String category;

    public String content;

    public int end_pos;

    public String except_info;

    public String language;

    public int time_len;

    public float total_score;
    
    /**
     * Raw List, so the element type is not fixed. Readers must cast each element themselves, and a
     * wrong element fails only at that cast.
     */
    @SuppressWarnings("rawtypes")
    public List words;

    public int getBeg_pos() {
        return beg_pos;
    }

    public String getCategory() {
        return category;
    }

    public String getContent() {
        return content;
    }

    public int getEnd_pos() {
        return end_pos;
    }

    public String getExcept_info() {
        return except_info;
    }

    public String getLanguage() {
        return language;
    }

    public int getTime_len() {
        return time_len;
    }

    public float getTotal_score() {
        return total_score;
    }

    /**
     * Returns the stored reference itself, so changes made to the returned list change this
     * object's list.
     */
    public List getWords() {
        return words;
    }

    public void setBeg_pos(int beg_pos) {
        this.beg_pos = beg_pos;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEnd_pos(int end_pos) {
        this.end_pos = end_pos;
    }

    public void setExcept_info(String except_info) {
        this.except_info = except_info;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setTime_len(int time_len) {
        this.time_len = time_len;
    }

    public void setTotal_score(float total_score) {
        this.total_score = total_score;
    }

    @SuppressWarnings("rawtypes")
    public void setWords(List words) {
        this.words = words;
    }

}
