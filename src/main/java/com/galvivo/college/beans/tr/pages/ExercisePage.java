package com.galvivo.college.beans.tr.pages;

import com.galvivo.college.beans.tr.Page;

/** 
* @ClassName ExercisePage 
* @Description 习题页面
*/
public class ExercisePage extends Page {
	
}
