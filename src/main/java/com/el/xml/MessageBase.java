/*
 * Base message fields that are populated only through setters and read by XStream reflection, so
 * each field name becomes an element name in the XML. Subclasses such as Document and SubtitleBean
 * override some setters to redirect values into other fields. Those overridden base fields then
 * stay null, and XStream leaves null fields out of the output.
 */
package com.el.xml;

public class MessageBase {
    private String name;

    private String type;

    /**
     * timestamp, createTime, count and state are primitives. They are never null, so XStream
     * always writes them, as 0 when unset.
     */
    private long timestamp;

    private String author;

    private int count;

    private String title;

    private String summary;

    private String remark;

    private String fromUserName;

    private String toUserName;

    private String msgType;

    private long createTime;

    private int state;

    private String flag;

    private String targetType;

    private String content;

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}
