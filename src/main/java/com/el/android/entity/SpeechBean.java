package com.el.android.entity;

import java.io.Serializable;

/**
 * Serializable holder for a uid, a toUid, a gid, integer microphone and speaker values, and a role
 * string. Everything goes through plain getters and setters with no checks.
 */
public class SpeechBean implements Serializable {

    private static final long serialVersionUID = 1L;
    
    private String uid;
    
    private String toUid;
    
    private String gid;
    
    /**
     * Primitive ints default to 0 when never set, so a reader cannot tell an unset value from an
     * explicit 0. The String fields default to null instead.
     */
    private int microphone;
    
    private int speaker;
    
    private String role;

    public String getGid() {
        return gid;
    }

    public int getMicrophone() {
        return microphone;
    }

    public String getRole() {
        return role;
    }

    public int getSpeaker() {
        return speaker;
    }

    public String getToUid() {
        return toUid;
    }

    public String getUid() {
        return uid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setMicrophone(int microphone) {
        this.microphone = microphone;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setSpeaker(int speaker) {
        this.speaker = speaker;
    }

    public void setToUid(String toUid) {
        this.toUid = toUid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

}
