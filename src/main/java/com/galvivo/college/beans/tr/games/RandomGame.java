/*
 * Holds a pool of cards for a random game, together with maxRandom, the limit on how many cards
 * may be drawn from that pool; maxRandom is 0 until setMaxRandom is called.
 */
package com.galvivo.college.beans.tr.games;

import com.galvivo.college.beans.tr.Topic;

/** 
* @ClassName RandomGame 
* @Description 随机游戏
*/
public class RandomGame extends Topic {

	/**
	 * 卡池
	 */
	private Card[] cards;

	/**
	 * 卡池中最大抽取数目
	 */
	private int maxRandom;

	public RandomGame() {
	}

	public RandomGame(Card[] cards) {
		this.cards = cards;
	}

	public final Card[] getCards() {
		return cards;
	}

	public final int getMaxRandom() {
		return maxRandom;
	}

	public AbsGame randomGame() {
		return null;
	}

	public final void setCards(Card[] cards) {
		this.cards = cards;
	}

	public final void setMaxRandom(int maxRandom) {
		this.maxRandom = maxRandom;
	}

}
