package com.el.xml;

/**
 * Fields have only setters. XStream reads them by reflection, so each field name becomes an
 * element name in XmlUtils.toXml output, subclass fields included.
 */
public class MessageBase {
    private String name;

    private String type;

    private long timestamp;

    private String author;

    private int count;

    private String title;

    private String summary;

    private String remark;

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
