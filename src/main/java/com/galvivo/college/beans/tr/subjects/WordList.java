package com.galvivo.college.beans.tr.subjects;

/**
 * Adds no fields to Radio, so its options and translation are inherited unchanged.
 */
public class WordList extends Radio {

    private static final long serialVersionUID = 1L;

}
