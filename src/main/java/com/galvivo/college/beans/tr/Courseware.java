/*
 * Describes one piece of courseware as a plain data holder: a name, a CoursewareStatus, begin and
 * end Page objects, a raw map of pages and a StrategyList that organises the content. No method
 * checks or links these fields, so callers fill them through the constructors and setters in any
 * order, and any field left unset stays null.
 */
package com.galvivo.college.beans.tr;

import com.ztools.beans.ZBean;

import java.util.Map;

/**
 * @ClassName Courseware
 * @Description 课件/课程
 */
public class Courseware extends ZBean {

	/** 
	 * serialVersionUID 
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 课件名称
	 */
	private String name;

	/**
	 * 课件状态
	 */
	private CoursewareStatus status;

	/**
	 * 引导页
	 */
	private Page beginPage;

	/**
	 * 结束页
	 */
	private Page endPage;

	/**
	 * 课件页面
	 */
	private Map pages;

	/**
	 * 课件组织
	 */
	private StrategyList content;
	
	public Courseware() {
	}
	
	public Courseware(String name) {
		// Delegates with a null StrategyList, so new Courseware("x") sets only the name and leaves
		// content, pages, status and the begin and end pages null.
		this(name, null);
	}

	public Courseware(String name, StrategyList content) {
		this.name = name;
		this.content = content;
	}

	public Page getBeginPage() {
		return beginPage;
	}

	public StrategyList getContent() {
		return content;
	}

	public Page getEndPage() {
		return endPage;
	}

	public String getName() {
		return name;
	}

	public Map getPages() {
		return pages;
	}

	public CoursewareStatus getStatus() {
		return status;
	}

	public void setBeginPage(Page beginPage) {
		this.beginPage = beginPage;
	}

	public void setContent(StrategyList content) {
		this.content = content;
	}

	public void setEndPage(Page endPage) {
		this.endPage = endPage;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPages(Map pages) {
		this.pages = pages;
	}

	public void setStatus(CoursewareStatus status) {
		this.status = status;
	}

}
