package com.galvivo.college.beans.tr;

/** 
* @ClassName CoursewareStatus 
* @Description 课件状态
*/
public enum CoursewareStatus {
	/**
	 * 未开始
	 */
	NONE,
	/**
	 * 阻塞
	 */
	BLOCK,
	/**
	 * 准备
	 */
	ACTIVE,
	/**
	 * 播放
	 */
	PLAY,
	/**
	 * 暂停
	 */
	PAUSE, 
	/**
	 * 停止
	 */
	STOP;

	/**
	 * Ordinals follow the declaration order above, so moving a constant changes ordinal().
	 */
	private static final long serialVersionUID = 1L;
}
