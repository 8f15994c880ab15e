/*
 * Defines an option-card game as an AbsGame holding a stem, its translation, an array of option
 * cards and the stem's position among them.
 */
package com.galvivo.college.beans.tr.games;

/**
 * @ClassName OptionCardGame
 * @Description 选项卡片
 */
public class OptionCardGame extends AbsGame {

	/**
	 * 题干
	 */
	private String stem;

	/**
	 * 题干翻译
	 */
	private String translation;

	/**
	 * 题干在卡池中序列
	 */
	private int stCard = 0;

	/**
	 * 选项卡片
	 */
	private Card[] cards;

	public OptionCardGame() {
	}

	/**
	 * Leaves stCard at 0, so the stem's position points at index 0 until setStCard is called; the
	 * cards array is kept by reference.
	 */
	public OptionCardGame(String stem, String translation, Card[] cards) {
		this.stem = stem;
		this.translation = translation;
		this.cards = cards;
	}

	public final Card[] getCards() {
		return cards;
	}

	public final int getStCard() {
		return stCard;
	}

	public final String getStem() {
		return stem;
	}

	public final String getTranslation() {
		return translation;
	}

	public final void setCards(Card[] cards) {
		this.cards = cards;
	}

	public final void setStCard(int stCard) {
		this.stCard = stCard;
	}

	public final void setStem(String stem) {
		this.stem = stem;
	}

	public final void setTranslation(String translation) {
		this.translation = translation;
	}

}
