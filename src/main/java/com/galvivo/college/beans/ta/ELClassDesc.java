/*
 * Key-based description of a class: string keys name its topics, scenes, courseware, teacher,
 * assistants and students, and an int type marks the kind of class. ELClass takes it in its
 * constructor, copies its id and reads its type when counting topics.
 */
package com.galvivo.college.beans.ta;

import com.ztools.beans.ZBean;

import java.util.HashMap;
import java.util.Map;

public class ELClassDesc extends ZBean {

	private static final long serialVersionUID = 1L;

	private String name;

	private String[] topicKeys;

	private String[] sceneKeys;

	private String coursewareKey;

	private String teacherKey;

	private String[] teachingAssistantKeys;

	private String[] studentKeys;

	/**
	 * ELClass.getTopicCount treats 1 as a game class counted by random cards; any other value
	 * counts topics.
	 */
	private int type;

	/**
	 * Created empty for each instance; this class exposes no getter or setter for it.
	 */
	private Map computFunctionMap = new HashMap();

	public final String getCoursewareKey() {
		return coursewareKey;
	}

	public final String getName() {
		return name;
	}

	public final String[] getSceneKeys() {
		return sceneKeys;
	}

	public final String[] getStudentKeys() {
		return studentKeys;
	}

	public final String getTeacherKey() {
		return teacherKey;
	}

	public final String[] getTeachingAssistantKeys() {
		return teachingAssistantKeys;
	}

	public final String[] getTopicKeys() {
		return topicKeys;
	}
	
	public int getType() {
		return type;
	}

	public final void setCoursewareKey(String coursewareKey) {
		this.coursewareKey = coursewareKey;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setSceneKeys(String[] sceneKeys) {
		this.sceneKeys = sceneKeys;
	}

	public final void setStudentKeys(String[] studentKeys) {
		this.studentKeys = studentKeys;
	}

	public final void setTeacherKey(String teacherKey) {
		this.teacherKey = teacherKey;
	}

	public final void setTeachingAssistantKeys(String[] teachingAssistantKeys) {
		this.teachingAssistantKeys = teachingAssistantKeys;
	}

	public final void setTopicKeys(String[] topicKeys) {
		this.topicKeys = topicKeys;
	}

	public void setType(int type) {
		this.type = type;
	}

}
