/*
 * Adds nothing to AbsSubject apart from its own serialVersionUID.
 */
package com.galvivo.college.beans.tr.subjects;

public class Lable extends AbsSubject {

    private static final long serialVersionUID = 1L;

}
