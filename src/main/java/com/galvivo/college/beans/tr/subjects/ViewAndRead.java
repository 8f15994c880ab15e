package com.galvivo.college.beans.tr.subjects;

/**
 * A subject read aloud after viewing it; scored like ListenAndRead (ClassControl).
 */
public class ViewAndRead extends AbsSubject {

    private static final long serialVersionUID = 1L;

}
