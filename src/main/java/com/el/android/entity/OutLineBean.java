package com.el.android.entity;

/**
 * An outline entry of the operation view; hasSend marks it as sent.
 */
public class OutLineBean {

    private boolean hasSend;

    public void setHasSend(boolean hasSend) {
        this.hasSend = hasSend;
    }
}
