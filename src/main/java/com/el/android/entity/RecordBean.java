/*
 * Mutable record of a record id, session id, content, comment, language and integer score. It has
 * only setters and does not implement Serializable.
 */
package com.el.android.entity;

public class RecordBean {
    /**
     * Boxed Long, so it stays null until set; the int score defaults to 0 instead.
     */
    private Long recordId;
    
    private String sessionId;
    
    private String content;
    
    private String comment;
    
    private String language;
    
    private int score;

    public void setScore(int score) {
        this.score = score;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
    
}
