package com.el.android.entity;

import com.el.xml.Reply;

/**
 * Adds a subtitle field on top of the Reply and MessageBase fields.
 */
public class SubtitleBean extends Reply {
    private String subtitle;

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
