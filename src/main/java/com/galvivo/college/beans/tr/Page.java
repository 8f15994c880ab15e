/*
 * Holds one courseware page: a name, a PageStatus, a raw list of topic keys and a raw map of
 * topics. Both collections are stored as given, and nothing here keeps the key list in step with
 * the map, so callers must maintain that.
 */
package com.galvivo.college.beans.tr;

import com.ztools.beans.ZBean;

import java.util.List;
import java.util.Map;

/**
 * @ClassName Page
 * @Description 页面
 */
public class Page extends ZBean {

	/** 
	 * serialVersionUID 
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 页面名称
	 */
	private String name;

	/**
	 * 页面状态
	 */
	private PageStatus status;

	/**
	 * 题目集键
	 */
	private List topicKeys;

	/**
	 * 题目集键值对
	 */
	private Map topicMap;

	public String getName() {
		return name;
	}

	public PageStatus getStatus() {
		return status;
	}

	public List getTopicKeys() {
		return topicKeys;
	}

	public Map getTopicMap() {
		return topicMap;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setStatus(PageStatus status) {
		this.status = status;
	}

	public void setTopicKeys(List topicKeys) {
		this.topicKeys = topicKeys;
	}

	public void setTopicMap(Map topicMap) {
		this.topicMap = topicMap;
	}

}
