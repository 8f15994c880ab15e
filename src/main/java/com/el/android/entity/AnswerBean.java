/*
 * Serializable holder for one answer: a uid, a nickname, the answer text and a topic id. Each is a
 * String with a plain getter and setter and no checks, so any of them may be null until it is set.
 */
package com.el.android.entity;

import java.io.Serializable;

public class AnswerBean implements Serializable {

    /**
     * Declared explicitly so Java serialization does not derive the version from the class shape.
     * Changing it makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = 1L;
    
    private String uid;
    
    private String nickName;
    
    private String answerContent;
    
    private String topicId;

    public String getAnswerContent() {
        return answerContent;
    }

    public String getNickName() {
        return nickName;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getUid() {
        return uid;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

}
