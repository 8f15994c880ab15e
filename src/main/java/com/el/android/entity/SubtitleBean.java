package com.el.android.entity;

import com.el.xml.Reply;

/**
 * Adds subtitle, event and message id fields on top of the Reply and MessageBase fields.
 * ChatMessageSender fills the sender, addressee, message type, event and message id as type,
 * name, author, mode and remark; they are written as the fromUserName, toUserName, msgType, event
 * and msgId elements that the receiver reads.
 */
public class SubtitleBean extends Reply {
    private String subtitle;

    private String event;

    private String msgId;

    @Override
    public void setType(String type) {
        setFromUserName(type);
    }

    @Override
    public void setName(String name) {
        setToUserName(name);
    }

    @Override
    public void setAuthor(String author) {
        setMsgType(author);
    }

    @Override
    public void setRemark(String remark) {
        this.msgId = remark;
    }

    public void setMode(String mode) {
        this.event = mode;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
