/*
 * Holds one exercise: a title and its raw list of title segments, a TopicType and a TopicMode, a
 * description, an integer weight and a tag array. It is the base for AbsGame and RandomGame, which
 * add their game data on top of these fields.
 */
package com.galvivo.college.beans.tr;

import com.ztools.beans.ZBean;

import java.util.List;

/**
 * @ClassName Topic
 * @Description 习题
 */
public class Topic extends ZBean {

	/** 
	 * serialVersionUID 
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 习题题目
	 */
	private String title;

	/**
	 * 题目分段
	 */
	private List titleSegments;

	/**
	 * 习题类型
	 */
	private TopicType topicType;

	/**
	 * 习题模式
	 */
	private TopicMode topicMode;

	/**
	 * 习题描述
	 */
	private String description;

	/**
	 * 习题分数
	 */
	private int weight;
	
	/**
	 * 标签
	 */
	private String[] tags;

	public String getDescription() {
		return description;
	}

	public String[] getTags() {
		return tags;
	}

	public String getTitle() {
		return title;
	}

	public List getTitleSegments() {
		return titleSegments;
	}

	public TopicMode getTopicMode() {
		return topicMode;
	}

	public TopicType getTopicType() {
		return topicType;
	}

	public int getWeight() {
		return weight;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Stores the array reference itself, so later changes to the caller's array show through
	 * getTags.
	 */
	public void setTags(String[] tags) {
		this.tags = tags;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleSegments(List titleSegments) {
		this.titleSegments = titleSegments;
	}

	public void setTopicMode(TopicMode topicMode) {
		this.topicMode = topicMode;
	}

	public void setTopicType(TopicType topicType) {
		this.topicType = topicType;
	}

	/**
	 * Accepts any int, including zero or negative values; the field is 0 when never set.
	 */
	public void setWeight(int weight) {
		this.weight = weight;
	}

	
}
