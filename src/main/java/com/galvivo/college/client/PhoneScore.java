/*
 * Bean pairing a phone string with a double score and an integer type; the two-argument
 * constructor sets the type to 0, and the no-argument one leaves every field at its default.
 */
package com.galvivo.college.client;

import com.ztools.beans.ZBean;

public class PhoneScore extends ZBean {
    private String phone;
    private double score;
    private int type;

    public PhoneScore() {
    }

    public PhoneScore(String phone, double score) {
        this(phone, score, 0);
    }

    public PhoneScore(String phone, double score, int type) {
        this.phone = phone;
        this.score = score;
        this.type = type;
    }

    public final String getPhone() {
        return phone;
    }

    public final double getScore() {
        return score;
    }

    public final int getType() {
        return type;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final void setScore(double score) {
        this.score = score;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public String toString() {
        // For example, phone "a" with score 0.5 and type 0 prints as a(S0.5,T0).
        return phone + "(S" + score + ",T" + type + ")";
    }
}
