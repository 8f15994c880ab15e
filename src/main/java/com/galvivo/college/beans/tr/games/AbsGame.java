package com.galvivo.college.beans.tr.games;

import com.galvivo.college.beans.tr.Topic;

/** 
* @ClassName AbsGame 
* @Description 游戏
*/
public class AbsGame extends Topic {

}
