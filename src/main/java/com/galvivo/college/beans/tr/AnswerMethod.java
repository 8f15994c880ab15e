package com.galvivo.college.beans.tr;

/** 
* @ClassName AnswerMethod 
* @Description 作答方式 
*/
public enum AnswerMethod {
	/**
	 * Reordering these constants changes their ordinal() values and compareTo order.
	 */
	TEXTINPUT,		//文本框
	TEXEAREA,		//多行文本框
	CHECKBOX, 		//复选框
	RADIO,			//单选框
	BUTTON,			//按钮
	SELECT,			//下拉框
	CUSTOM			//自定义组件
	;

	private static final long serialVersionUID = 1L;
}
