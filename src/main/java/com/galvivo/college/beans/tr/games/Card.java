/*
 * Describes one card by name, image, title, description and translation, all as strings. The
 * constructors chain down to the five-argument form, and each shorter form fills the arguments it
 * omits with null; the final accessors keep subclasses from overriding field access.
 */
package com.galvivo.college.beans.tr.games;

import com.ztools.beans.ZBean;

/** 
* @ClassName Card 
* @Description 抽象卡片
*/
public class Card extends ZBean {

	/** 
	 * serialVersionUID 
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 卡片标题
	 */
	private String title;

	/**
	 * 卡片描述
	 */
	private String desc;

	/**
	 * 卡片翻译
	 */
	private String translation;

	/**
	 * 卡片名称
	 */
	private String name;

	/**
	 * 卡片图片
	 */
	private String img;

	public Card() {
	}

	public Card(String name) {
		// For example, new Card("cat") calls Card("cat", null), then Card("cat", null, null), then
		// the full constructor, leaving title, desc and translation null.
		this(name, null);
	}

	public Card(String name, String img) {
		this(name, img, null);
	}

	public Card(String name, String img, String translation) {
		// Passes title and desc as null and moves translation to the last position of the full
		// constructor.
		this(name, img, null, null, translation);
	}

	public Card(String name, String img, String title, String desc, String translation) {
		this.name = name;
		this.img = img;
		this.title = title;
		this.desc = desc;
		this.translation = translation;
	}

	public static final long getSerialVersionUID() {
		return serialVersionUID;
	}

	public final String getDesc() {
		return desc;
	}

	public final String getImg() {
		return img;
	}

	public final String getName() {
		return name;
	}

	public final String getTitle() {
		return title;
	}

	public final String getTranslation() {
		return translation;
	}

	public final void setDesc(String desc) {
		this.desc = desc;
	}

	public final void setImg(String img) {
		this.img = img;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setTranslation(String translation) {
		this.translation = translation;
	}

}
