package com.galvivo.college.beans.tr;

/** 
* @ClassName LanguageType 
* @Description 语言类别
*/
public enum LanguageType {
	/**
	 * 中译英
	 */
	CHINESETOENGLISH,
	/**
	 * 英译中
	 */
	ENGLISHTOCHINESE,
	/**
	 * 图译英
	 */
	IMAGETOENGLISH,
	/**
	 * 英译英
	 */
	ENGLISHTOENGLISH;

	/**
	 * Constant order fixes each ordinal; add new constants at the end.
	 */
	private static final long serialVersionUID = 1L;
}
