package com.galvivo.college.beans.ta;

import com.ztools.beans.ZBean;

import java.util.Map;
import java.util.Set;

/**
 * Times are plain longs, with no check that the apply window ends after it begins or relates to
 * beginTime.
 */
public class ELClassGrade extends ZBean {
	private static final long serialVersionUID = 1L;

	private String name;

	private long beginTime;

	private long beginApplyTime;
	private long endApplyTime;

	private String teacherId;

	private Set teachingAssistantIds;

	private Set studentIds;

	/**
	 * No constructor sets this map, so it is null until setLessonLearningState is called.
	 */
	private Map lessonLearningState;

	public ELClassGrade() {
	}

	/**
	 * Leaves teacherId, teachingAssistantIds and studentIds null.
	 */
	public ELClassGrade(String name, long beginTime, long beginApplyTime,
			long endApplyTime) {
		this(name, beginTime, beginApplyTime, endApplyTime, null, null, null);
	}

	/**
	 * The sets are stored as given, not copied, and may be null; changes by the caller show
	 * through getters.
	 */
	public ELClassGrade(String name, long beginTime, long beginApplyTime,
			long endApplyTime, String teacherId, Set teachingAssistantIds,
			Set studentIds) {
		super();
		this.name = name;
		this.beginTime = beginTime;
		this.beginApplyTime = beginApplyTime;
		this.endApplyTime = endApplyTime;
		this.teacherId = teacherId;
		this.teachingAssistantIds = teachingAssistantIds;
		this.studentIds = studentIds;
	}

	/**
	 * @return the beginApplyTime
	 */

	public long getBeginApplyTime() {
		return beginApplyTime;
	}

	/**
	 * @return the beginTime
	 */

	public long getBeginTime() {
		return beginTime;
	}

	/**
	 * @return the endApplyTime
	 */

	public long getEndApplyTime() {
		return endApplyTime;
	}

	/**
	 * @return the lessonLearningState
	 */

	public Map getLessonLearningState() {
		return lessonLearningState;
	}

	/**
	 * @return the name
	 */

	public String getName() {
		return name;
	}

	/**
	 * @return the studentIds
	 */
	public Set getStudentIds() {
		// Returns the stored set itself, or null if none was given.
		return studentIds;
	}

	/**
	 * @return the teacherId
	 */
	public String getTeacherId() {
		return teacherId;
	}

	/**
	 * @return the teachingAssistantIds
	 */
	public Set getTeachingAssistantIds() {
		return teachingAssistantIds;
	}

	/**
	 * @param beginApplyTime
	 *            the beginApplyTime to set
	 */
	public void setBeginApplyTime(long beginApplyTime) {
		this.beginApplyTime = beginApplyTime;
	}

	/**
	 * @param beginTime
	 *            the beginTime to set
	 */
	public void setBeginTime(long beginTime) {
		this.beginTime = beginTime;
	}

	/**
	 * @param endApplyTime
	 *            the endApplyTime to set
	 */
	public void setEndApplyTime(long endApplyTime) {
		this.endApplyTime = endApplyTime;
	}

	/**
	 * @param lessonLearningState
	 *            the lessonLearningState to set
	 */
	public void setLessonLearningState(Map lessonLearningState) {
		this.lessonLearningState = lessonLearningState;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param studentIds
	 *            the studentIds to set
	 */
	public void setStudentIds(Set studentIds) {
		this.studentIds = studentIds;
	}

	/**
	 * @param teacherId
	 *            the teacherId to set
	 */
	public void setTeacherId(String teacherId) {
		this.teacherId = teacherId;
	}

	/**
	 * @param teachingAssistantIds
	 *            the teachingAssistantIds to set
	 */
	public void setTeachingAssistantIds(Set teachingAssistantIds) {
		this.teachingAssistantIds = teachingAssistantIds;
	}

}
