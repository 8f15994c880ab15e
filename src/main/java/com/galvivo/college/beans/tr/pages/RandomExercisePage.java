package com.galvivo.college.beans.tr.pages;

/** 
* @ClassName RandomExercisePage 
* @Description 随机题目页面
*/
public class RandomExercisePage extends RandomPage {

}
