/*
 * Bean extending Topic that holds the fields common to the subject classes: a stem, an answer
 * method, a language type and two raw lists of answers. Each setter stores the given reference and
 * each getter returns that same reference, so callers share the same list objects.
 */
package com.galvivo.college.beans.tr.subjects;

import com.galvivo.college.beans.tr.AnswerMethod;
import com.galvivo.college.beans.tr.LanguageType;
import com.galvivo.college.beans.tr.Topic;

import java.util.List;

public class AbsSubject extends Topic {
    private static final long serialVersionUID = 1L;
    /**
     * Raw list with no element type, so whoever reads it must cast its elements.
     */
    private List acceptAnswers;
    private AnswerMethod answerMethod;
    private List expectAnswers;
    private LanguageType languageType;
    /**
     * ListenAndRead.toSpeeches merges speech spans into this text, and uses the title instead when
     * it is null.
     */
    private String stem;

    public List getAcceptAnswers() {
        return acceptAnswers;
    }

    public AnswerMethod getAnswerMethod() {
        return answerMethod;
    }

    public List getExpectAnswers() {
        return expectAnswers;
    }

    public LanguageType getLanguageType() {
        return languageType;
    }

    public String getStem() {
        return stem;
    }

    public void setAcceptAnswers(List acceptAnswers) {
        this.acceptAnswers = acceptAnswers;
    }

    public void setAnswerMethod(AnswerMethod answerMethod) {
        this.answerMethod = answerMethod;
    }

    public void setExpectAnswers(List expectAnswers) {
        this.expectAnswers = expectAnswers;
    }

    public void setLanguageType(LanguageType languageType) {
        this.languageType = languageType;
    }

    public void setStem(String stem) {
        this.stem = stem;
    }

}
