package com.galvivo.college.beans.tr.pages;

import com.galvivo.college.beans.tr.Page;

/** 
* @ClassName GamePage 
* @Description 游戏页面
*/
public class GamePage extends Page {
	
}
