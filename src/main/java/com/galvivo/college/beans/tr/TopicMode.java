package com.galvivo.college.beans.tr;

/** 
* @ClassName TopicMode 
* @Description 习题模式
*/
public enum TopicMode {
	/**
	 * 输入
	 */
	INPUT,
	/**
	 * 听写
	 */
	DICTATION,
	/**
	 * 词汇
	 */
	WORDLIST,
	/**
	 * 图片词汇
	 */
	IMAGEWORD,
	/**
	 * 图片输入
	 */
	IMAGEINPUT,
	/**
	 * 选择题
	 */
	CHECKBOX,;

	private static final long serialVersionUID = 1L;
}
