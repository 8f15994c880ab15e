package com.galvivo.college.beans.tr.pages;

/** 
* @ClassName ListCardPage 
* @Description 可选中列表页面
*/
public class ListCardPage extends GamePage {

}
