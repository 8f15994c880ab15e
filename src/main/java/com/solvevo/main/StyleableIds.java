package com.solvevo.main;

/**
 * Attribute arrays that CommonHeader, TextProgressBar and TriangularProgressBar pass to
 * obtainStyledAttributes. They come from the declare-styleable entries in res/values/attrs.xml;
 * the views read them by index, and the attr names there keep that order.
 */
public final class StyleableIds {

	/** 0 left text, 1 right text, 2 title, 3 left drawable, 4 right drawable, 5 hide left. */
	public static final int[] CommonHeader = R.styleable.CommonHeader;

	/** 0 text colour, 1 text size. */
	public static final int[] TextProgressBar = R.styleable.TextProgressBar;

	/**
	 * 0 max, 1 progress colour, 2 progress, 3 background colour, 4 text colour, 5 text size,
	 * 6 fill ratio, 7 fill colour, 8 enabled.
	 */
	public static final int[] TriangularProgressBar = R.styleable.TriangularProgressBar;

	private StyleableIds() {
	}
}
