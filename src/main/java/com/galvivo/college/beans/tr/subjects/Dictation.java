/*
 * Extends AbsSubject with an array of resource codes; the setter stores the given array and the
 * getter returns that same array rather than a copy.
 */
package com.galvivo.college.beans.tr.subjects;

public class Dictation extends AbsSubject {

    private static final long serialVersionUID = 1L;
    private String[] resourceCodes;

    public String[] getResourceCodes() {
        return resourceCodes;
    }

    public void setResourceCodes(String[] resourceCodes) {
        this.resourceCodes = resourceCodes;
    }

}
