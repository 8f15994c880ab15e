/*
 * Adds no fields to Radio, so it carries the same options and translation.
 */
package com.galvivo.college.beans.tr.subjects;

public class Checkbox extends Radio {

    private static final long serialVersionUID = 1L;

}
