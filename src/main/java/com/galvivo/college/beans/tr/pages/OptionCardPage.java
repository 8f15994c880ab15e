package com.galvivo.college.beans.tr.pages;

/** 
* @ClassName OptionCardPage 
* @Description 选项卡片页面
*/
public class OptionCardPage extends GamePage {

}
