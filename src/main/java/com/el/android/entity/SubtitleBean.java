package com.el.android.entity;

import com.el.xml.Reply;

/**
 * Adds subtitle and mode fields on top of the Reply and MessageBase fields.
 */
public class SubtitleBean extends Reply {
    private String subtitle;

    private String mode;

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
