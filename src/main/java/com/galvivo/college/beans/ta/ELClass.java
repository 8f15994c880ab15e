/*
 * Runtime view of a class built from an ELClassDesc: the descriptor supplies the id and type, and
 * topics, scenes, courseware, people and classroom are set afterwards through setters.
 * getTopicCount combines the descriptor's type with the courseware pages, so its result depends on
 * what has been set when it is called.
 */
package com.galvivo.college.beans.ta;

import com.galvivo.college.beans.tr.Courseware;
import com.galvivo.college.beans.tr.Scene;
import com.galvivo.college.beans.tr.Topic;
import com.galvivo.college.beans.tr.pages.RandomPage;
import com.ztools.beans.ZBean;

import java.util.HashMap;
import java.util.Map;

public class ELClass extends ZBean {

	private static final long serialVersionUID = 1L;

	private String name;

	private long beginTime;
	private long endTime;

	private Topic[] topics;

	private Scene[] scenes;
	private ELClassDesc desc;

	private Courseware courseware;

	private User teacher;
	private User[] teachingAssistants;
	private User[] students;

	private Classroom classroom;
	/**
	 * Raw map created empty for each instance; the setter replaces it rather than merging into it.
	 */
	private Map computFunctionMap = new HashMap();

	public ELClass() {
	}

	/**
	 * The descriptor must be non-null, because its id is read before init and a null desc throws
	 * NullPointerException.
	 */
	public ELClass(ELClassDesc desc) {
		this.desc = desc;
		super.setId(this.desc.getId());
		init(this.desc);
	}

	public long getBeginTime() {
		return beginTime;
	}

	public Classroom getClassroom() {
		return classroom;
	}

	public Map getComputFunctionMap() {
		return computFunctionMap;
	}

	public Courseware getCourseware() {
		return courseware;
	}

	public ELClassDesc getDesc() {
		return desc;
	}

	public long getEndTime() {
		return endTime;
	}

	public String getName() {
		return name;
	}

	public Scene[] getScenes() {
		return scenes;
	}

	public User[] getStudents() {
		return students;
	}

	public User getTeacher() {
		return teacher;
	}

	public User[] getTeachingAssistants() {
		return teachingAssistants;
	}

	public Topic[] getTopics() {
		return topics;
	}

	/**
	 * The class is the lesson it teaches: its id and courseware are the lesson's.
	 */
	public ELClass getLesson() {
		return this;
	}

	/** A game class counts the cards drawn, as ClassControl.load does; others their topics, 0 when none are set */
	public int getTopicCount() {
		if (desc != null && 1 == desc.getType() && courseware != null && courseware.getPages() != null) {
			// Only the first page in the map's iteration order is examined, because the loop
			// returns on it; an empty page map falls through to the topic count.
			for (Object page : courseware.getPages().values()) {
				// Example: if the first page is a RandomPage whose games have maxRandom 5, the
				// count is 5; any other first page gives 0.
				return page instanceof RandomPage && ((RandomPage) page).getGames() != null ? ((RandomPage) page).getGames().getMaxRandom() : 0;
			}
		}
		return topics == null ? 0 : topics.length;
	}
	
	/**
	 * Stores only the descriptor and returns this for chaining; name, times and other fields are
	 * not derived from it.
	 */
	public ELClass init(ELClassDesc desc){
		this.desc = desc;
		return this;
	}
	
	public void setBeginTime(long beginTime) {
		this.beginTime = beginTime;
	}
	
	public void setClassroom(Classroom classroom) {
		this.classroom = classroom;
	}

	public void setComputFunctionMap(Map computFunctionMap) {
		this.computFunctionMap = computFunctionMap;
	}

	public void setCourseware(Courseware courseware) {
		this.courseware = courseware;
	}

	public void setDesc(ELClassDesc desc) {
		this.desc = desc;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setScenes(Scene[] scenes) {
		this.scenes = scenes;
	}

	public void setStudents(User[] students) {
		this.students = students;
	}

	public void setTeacher(User teacher) {
		this.teacher = teacher;
	}

	public void setTeachingAssistants(User[] teachingAssistants) {
		this.teachingAssistants = teachingAssistants;
	}

	public void setTopics(Topic[] topics) {
		this.topics = topics;
	}
}
