package com.galvivo.college.beans.tr;

/** 
* @ClassName PageStatus 
* @Description 页面状态
*/
public enum PageStatus {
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
	 * 停止
	 */
	STOP;

	/**
	 * Unlike CoursewareStatus there is no PAUSE; same-named constants are still different types.
	 */
	private static final long serialVersionUID = 1L;
}
