/*
 * Wraps one Card for a view-and-read game and keeps its own copies of the card's name as stem, its
 * image and its translation.
 */
package com.galvivo.college.beans.tr.games;

/**
 * @ClassName ViewCardAndReadGame
 * @Description 观察卡片
 */
public class ViewCardAndReadGame extends AbsGame {

	/**
	 * 卡片
	 */
	private Card card;

	/**
	 * 卡片名称
	 */
	private String stem;

	/**
	 * 卡片图像
	 */
	private String img;

	/**
	 * 卡片翻译
	 */
	private String translation;

	public ViewCardAndReadGame() {
	}

	/**
	 * Copies the three values only once, here; a null card leaves them null, and a later setCard
	 * does not refresh them, so they can drift from the card.
	 */
	public ViewCardAndReadGame(Card card) {
		this.card = card;
		if (card != null) {
			this.stem = card.getName();
			this.img = card.getImg();
			this.translation = card.getTranslation();
		}
	}

	public final Card getCard() {
		return card;
	}

	public final String getImg() {
		return img;
	}

	public final String getStem() {
		return stem;
	}

	public final String getTranslation() {
		return translation;
	}

	public final void setCard(Card card) {
		this.card = card;
	}

	public final void setImg(String img) {
		this.img = img;
	}

	public final void setStem(String stem) {
		this.stem = stem;
	}

	public final void setTranslation(String translation) {
		this.translation = translation;
	}

}
