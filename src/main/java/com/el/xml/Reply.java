package com.el.xml;

/**
 * Adds a label and a nickname on top of MessageBase fields; SubtitleBean builds on this.
 */
public class Reply extends MessageBase{
    private String label;

    private String nickname;

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
