/*
 * Models a named scene with an array of elements and a map from strategy names to allocation
 * strings. addAllocation writes pairs into that map and checkAllocation reads it back, while both
 * getters and fetchAllocationMap return the same live map.
 */
package com.galvivo.college.beans.tr;

import com.ztools.beans.ZBean;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName Scene
 * @Description 场景
 */
public class Scene extends ZBean {

	/** 
	 * serialVersionUID 
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 场景名称
	 */
	private String name;

	/**
	 * Created eagerly so addAllocation works on a new Scene; replacing it with null through
	 * setAllocationMap makes later add or check calls throw.
	 */
	private Map allocationMap = new HashMap();

	/**
	 * 场景组件
	 */
	private Object[] elements;

	public Scene() {
	}
	
	public Scene(String name) {
		this.name = name;
	}

	public Scene(String name, Object[] elements) {
		this.name = name;
		this.elements = elements;
	}
	
	public void addAllocation(String strategy, String allocation) {
		allocationMap.put(strategy, allocation);
	}
	
	/**
	 * Scans the stored allocation values and returns true at the first one equal to the argument,
	 * or false if none match or the map is empty; a null stored value throws.
	 */
	public boolean checkAllocation(String strategy) {
		boolean ret = false;
		for (String allocation : (Collection<String>)allocationMap.values()) {
			if (allocation.equals(strategy)) {
				ret = true;
				break;
			}
		}
		return ret;
	}

	public Map fetchAllocationMap() {
		return this.allocationMap;
	}

	public Map getAllocationMap() {
		return allocationMap;
	}

	public final Object[] getElements() {
		return elements;
	}

	public String getName() {
		return name;
	}

	public void setAllocationMap(Map allocationMap) {
		this.allocationMap = allocationMap;
	}

	public final void setElements(Object[] elements) {
		this.elements = elements;
	}

	public void setName(String name) {
		this.name = name;
	}
}
