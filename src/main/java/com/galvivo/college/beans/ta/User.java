/*
 * User bean holding roles, an archive id, an online state and per-item learning, teaching and
 * review state maps. The review helpers scan classReviewState, which maps class id strings to
 * LearningState values, and treat ACTIVE, READY and IN as in progress. fetchCurrentReviewCourseId
 * then looks that class up in reviewMapCourse to get its course id. Nine of the ten maps start
 * null, so callers must set them before use.
 */
package com.galvivo.college.beans.ta;

import com.ztools.beans.ZBean;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class User extends ZBean {

	private static final long serialVersionUID = 0x1L;

	private String name;

	private Set roles;
	private String archiveId;
	private Map coursewareLearningState;
	private Map coursewareTeachingState;
	private Map phaseLearningState;
	private Map pageLearningState;
	private Map pageTeachingState;
	private Map courseLearningState;
	private Map courseTeachingState;
	private Map classReviewState;
	private String currentReviewingCourseId;
	/**
	 * The only map initialized here, so fetchCurrentReviewCourseId can read it without a setter
	 * call; setReviewMapCourse(null) removes that guarantee.
	 */
	private Map reviewMapCourse = new HashMap();

	private Map extendMap;

	private int onlineState;

	public User() {

	}

	/**
	 * The argument is stored as the name and is not passed to the superclass.
	 */
	public User(String id) {
		this.name = id;
	}

	public final static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String fetchCurrentReviewCourseId() {
		// When no review is in progress the key is null; with the default HashMap, get(null)
		// returns null unless a null key was stored.
		String key = fetchReviewClass();
		return (String) reviewMapCourse.get(key);
	}

	public String fetchReviewClass() {
		// The loop does not break, so the last matching key in iteration order wins, and with
		// several reviews in progress the result depends on the map's ordering. Keys must be
		// Strings and values LearningState, or the casts throw ClassCastException.
		String key = null;
		if (classReviewState != null) {
			for (Iterator iter = classReviewState.keySet().iterator(); iter
					.hasNext();) {
				String id = (String) iter.next();
				LearningState state = (LearningState) classReviewState.get(id);
				if (LearningState.ACTIVE.equals(state)
						|| LearningState.IN.equals(state)
						|| LearningState.READY.equals(state)) {
					key = id;
				}
			}
		}
		return key;
	}

	public int fetchReviewCount() {
		int count = 0;
		if (classReviewState != null) {
			for (Iterator iter = classReviewState.values().iterator(); iter
					.hasNext();) {
				LearningState state = (LearningState) iter.next();
				// NONE, FINISH and null values are skipped: {a: ACTIVE, b: FINISH, c: IN} counts
				// 2, and fetchReviewClass returns a or c.
				if (LearningState.ACTIVE.equals(state)
						|| LearningState.IN.equals(state)
						|| LearningState.READY.equals(state)) {
					count++;
				}
			}
		}
		return count;
	}

	/**
	 * @return the archiveId
	 */

	public final String getArchiveId() {
		return archiveId;
	}

	public Map getClassReviewState() {
		return classReviewState;
	}

	public Map getCourseLearningState() {
		return courseLearningState;
	}

	public Map getCourseTeachingState() {
		return courseTeachingState;
	}

	public Map getCoursewareLearningState() {
		return coursewareLearningState;
	}

	public Map getCoursewareTeachingState() {
		return coursewareTeachingState;
	}

	/**
	 * @return the currentReviewingCourseId
	 */

	public final String getCurrentReviewingCourseId() {
		return currentReviewingCourseId;
	}

	public Map getExtendMap() {
		return extendMap;
	}

	public String getName() {
		return name;
	}

	public int getOnlineState() {
		return onlineState;
	}

	public Map getPageLearningState() {
		return pageLearningState;
	}

	public Map getPageTeachingState() {
		return pageTeachingState;
	}

	public Map getPhaseLearningState() {
		return phaseLearningState;
	}

	public Map getReviewMapCourse() {
		return reviewMapCourse;
	}

	public Set getRoles() {
		return roles;
	}

	/**
	 * @param archiveId
	 *            the archiveId to set
	 */

	public final void setArchiveId(String archiveId) {
		this.archiveId = archiveId;
	}

	public void setClassReviewState(Map classReviewState) {
		this.classReviewState = classReviewState;
	}

	public void setCourseLearningState(Map courseLearningState) {
		this.courseLearningState = courseLearningState;
	}

	public void setCourseTeachingState(Map courseTeachingState) {
		this.courseTeachingState = courseTeachingState;
	}

	public void setCoursewareLearningState(Map coursewareLearningState) {
		this.coursewareLearningState = coursewareLearningState;
	}

	public void setCoursewareTeachingState(Map coursewareTeachingState) {
		this.coursewareTeachingState = coursewareTeachingState;
	}

	/**
	 * @param currentReviewingCourseId
	 *            the currentReviewingCourseId to set
	 */

	public final void setCurrentReviewingCourseId(
			String currentReviewingCourseId) {
		this.currentReviewingCourseId = currentReviewingCourseId;
	}

	public void setExtendMap(Map extendMap) {
		this.extendMap = extendMap;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOnlineState(int onlineState) {
		this.onlineState = onlineState;
	}

	public void setPageLearningState(Map pageLearningState) {
		this.pageLearningState = pageLearningState;
	}

	public void setPageTeachingState(Map pageTeachingState) {
		this.pageTeachingState = pageTeachingState;
	}

	public void setPhaseLearningState(Map phaseLearningState) {
		this.phaseLearningState = phaseLearningState;
	}

	public void setReviewMapCourse(Map reviewMapCourse) {
		this.reviewMapCourse = reviewMapCourse;
	}

	public void setRoles(Set roles) {
		this.roles = roles;
	}
}
