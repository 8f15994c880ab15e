package com.galvivo.college.beans.tr.subjects;

import java.io.Serializable;

/**
 * One choice of a Radio: name is its key, value the shown text, text an image url or word.
 */
public class Option implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;

    private String text;

    private String value;

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /** The learner's pick as it is recorded: the value. */
    public String toString() {
        return value;
    }
}
