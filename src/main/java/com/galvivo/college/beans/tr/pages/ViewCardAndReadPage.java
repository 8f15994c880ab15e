package com.galvivo.college.beans.tr.pages;

/** 
* @ClassName ViewCardAndReadPage 
* @Description 观察阅读页面
*/
public class ViewCardAndReadPage extends GamePage {
	
}
