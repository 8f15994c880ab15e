/*
 * A game page that holds one RandomGame through games, which stays null until setGames is called.
 */
package com.galvivo.college.beans.tr.pages;

import com.galvivo.college.beans.tr.games.RandomGame;

/** 
* @ClassName RandomPage 
* @Description 随机游戏页面
 */
public class RandomPage extends GamePage {

	private RandomGame games;

	public final RandomGame getGames() {
		return games;
	}

	public final void setGames(RandomGame games) {
		this.games = games;
	}

}
