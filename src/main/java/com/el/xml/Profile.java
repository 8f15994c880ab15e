package com.el.xml;

/**
 * Adds a mode and a tag to MessageBase fields, which are written as extra elements by XStream.
 */
public class Profile extends MessageBase{
    private String mode;
    
    private String tag;

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
