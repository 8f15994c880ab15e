package com.galvivo.college.beans.tr;

/** 
* @ClassName TopicType 
* @Description 习题类型
*/
public enum TopicType {
	/**
	 * 翻译
	 */
	TRANSLATION,
	/**
	 * 选择题
	 */
	SELECT,
	/**
	 * 图片题
	 */
	PICTURE,
	/**
	 * 听写题
	 */
	DICTATION;

	private static final long serialVersionUID = 1L;
}
