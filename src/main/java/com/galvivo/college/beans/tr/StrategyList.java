/*
 * Forms a structure of strategies in which each node carries content points, a raw map of
 * dependency states, a raw list of child strategies and a link to the next StrategyList. Nodes can
 * be chained sideways through nextStrategy and nested through subStrategies, but nothing here
 * walks or checks that structure, and all fields start null and are stored as given.
 */
package com.galvivo.college.beans.tr;

import com.ztools.beans.ZBean;

import java.util.List;
import java.util.Map;

/** 
* @ClassName StrategyList 
* @Description 策略
*/
public class StrategyList extends ZBean {

	/** 
	 * serialVersionUID 
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 依赖状态
	 */
	private Map dependsStates;

	/**
	 * 内容
	 */
	private String[] contentPoints;

	/**
	 * 子策略
	 */
	private List subStrategies;

	/**
	 * 下一个策略组
	 */
	private StrategyList nextStrategy;

	public String[] getContentPoints() {
		return contentPoints;
	}

	public Map getDependsStates() {
		return dependsStates;
	}

	public StrategyList getNextStrategy() {
		return nextStrategy;
	}

	public List getSubStrategies() {
		return subStrategies;
	}

	public void setContentPoints(String[] contentPoints) {
		this.contentPoints = contentPoints;
	}

	public void setDependsStates(Map dependsStates) {
		this.dependsStates = dependsStates;
	}

	public void setNextStrategy(StrategyList nextStrategy) {
		this.nextStrategy = nextStrategy;
	}

	public void setSubStrategies(List subStrategies) {
		this.subStrategies = subStrategies;
	}

}
