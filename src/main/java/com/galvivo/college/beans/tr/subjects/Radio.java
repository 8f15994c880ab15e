/*
 * Extends AbsSubject with an array of Option entries and a translation; Checkbox and WordList
 * inherit both without adding fields.
 */
package com.galvivo.college.beans.tr.subjects;

public class Radio extends AbsSubject {

    private static final long serialVersionUID = 1L;
    private Option[] options;
    private String translation;

    public Option[] getOptions() {
        return options;
    }

    public final String getTranslation() {
        return translation;
    }

    public void setOptions(Option[] options) {
        this.options = options;
    }

    public final void setTranslation(String translation) {
        this.translation = translation;
    }

}
