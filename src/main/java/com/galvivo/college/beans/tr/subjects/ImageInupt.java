package com.galvivo.college.beans.tr.subjects;

/**
 * A subject answered by typing what the pictures show.
 */
public class ImageInupt extends AbsSubject {

    private static final long serialVersionUID = 1L;

    private String[] imgs;

    public String[] getImgs() {
        return imgs;
    }

    public void setImgs(String[] imgs) {
        this.imgs = imgs;
    }
}
