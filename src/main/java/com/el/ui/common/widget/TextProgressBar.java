/*
 * ProgressBar that draws a caller-set text string centred over the bar. Its colour and size come
 * from styled attributes, or white and 15 by default.
 */
package com.el.ui.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.solvevo.main.StyleableIds;

public class TextProgressBar extends ProgressBar {

	private Paint paint;
	private String text = "";

	public TextProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint(context, attrs);
	}

	public TextProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint(context, attrs);
	}

	public TextProgressBar(Context context) {
		super(context);
		initPaint(context, null);
	}

	private void initPaint(Context context, AttributeSet attrs) {
		paint = new Paint();
		paint.setAntiAlias(true);
		if (attrs != null) {
			TypedArray array = context.obtainStyledAttributes(attrs, StyleableIds.TextProgressBar);
			// Indexes 0 and 1 of the styleable array give the text colour and size; recycle
			// releases the array once they are read.
			int textColor = array.getColor(0, 0xFFFFFFFF);
			float textSize = array.getDimension(1, 15);
			paint.setColor(textColor);
			paint.setTextSize(textSize);
			array.recycle();
		} else {
			paint.setColor(0xFFFFFFFF);
			paint.setTextSize(15);
		}
	}

	private void setText(int progress) {
		text = progress + "/" + getMax();
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Rect rect = new Rect();
		paint.getTextBounds(text, 0, text.length(), rect);
		// Text bounds are measured from the baseline, so subtracting the box centre centres the
		// glyphs. Width 200 with bounds 0..60 gives x 70; height 40 with bounds -12..0 gives
		// baseline y 26.
		int x = (getWidth() / 2) - rect.centerX();
		int y = (getHeight() / 2) - rect.centerY();
		canvas.drawText(text, x, y, paint);
	}

	@Override
	public void setProgress(int progress) {
		super.setProgress(progress);
	}
	/**
	 * The new text appears on the bar's next redraw.
	 */
	public void setProgressText(String text) {
		this.text =text;
	}

}
