/*
 * Drawing depends on three inputs. onSizeChanged stores the view size, setmLrcList supplies the
 * entries and setIndex picks the highlighted one. Neither setter asks for a redraw, so the caller
 * decides when onDraw runs. onDraw resets the colours, sizes and typefaces on every pass,
 * replacing the values initPaints set. Lines are then placed at a fixed step above and below the
 * vertical middle.
 */
package com.el.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * TextView that draws lyric lines itself: the current line highlighted, earlier lines above it and
 * later lines below it. Each list entry is a Map whose "title" value is the line text.
 */
public class LrcView extends TextView {

	private float viewWidth;
	/** 歌词显示视图的高 */
	private float viewHeight;
	/** 高亮显示歌词的画笔 */
	private TextPaint highlightPaint;
	/** 普通显示歌词的画笔 */
	private TextPaint normalPaint;
	/**
	 * This is the vertical distance in pixels between the baselines of neighbouring lines. Each
	 * line above or below the current one moves by this amount.
	 */
	private float lineSpacing = 25; // 歌词上下行的间距
	/** 普通歌词字体大小 */
	private float normalTextSize = 40;
	/** 当前高亮播放歌词索引 */
	private int currentIndex = 0;

	private StaticLayout layout = null;

	/**
	 * This is a raw list. onDraw casts each element to Map and draws its "title" value with
	 * toString.
	 */
	private List lrcList = new ArrayList();

	/**
	 * 构造函数
	 * 
	 * @param context
	 */
	public LrcView(Context context) {
		super(context);
		initPaints();
	}

	public LrcView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	public LrcView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaints();
	}

	/**
	 * 初始化画笔
	 * 
	 */
	private void initPaints() {
		setFocusable(true);
		/* 高亮部分 */
		highlightPaint = new TextPaint();
		highlightPaint.setColor(Color.BLUE);
		highlightPaint.setStyle(Paint.Style.FILL);
		highlightPaint.setTextSize(50);
		/* 普通部分 */
		normalPaint = new TextPaint();
		normalPaint.setColor(Color.WHITE);
		normalPaint.setStyle(Paint.Style.FILL);
		normalPaint.setTextSize(50);
	}

	/**
	 * 重写onDraw()绘制歌词
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (canvas != null) {
			/* 高亮显示部分 */
			highlightPaint.setColor(Color.argb(210, 251, 248, 29));
			normalPaint.setColor(getResources().getColor(
					android.R.color.black));
			highlightPaint.setTextSize(50);
			highlightPaint.setTypeface(Typeface.SERIF);

			/* 非高亮部分 */
			normalPaint.setTextSize(normalTextSize);
			normalPaint.setTypeface(Typeface.DEFAULT);
			// Any exception in this block switches to showing the fallback text through the
			// TextView itself. Examples are an empty list, an index past the end, or an entry with
			// no "title" value.
			try {
				/* 先设置成空，在第一行绘制当前歌词 */
				setText("");
				/* 绘制当前（high light）要显示的Text，居中显示 */
				canvas.drawText(((Map) lrcList.get(currentIndex)).get("title")
						.toString(), viewWidth / 2, viewHeight / 2,
						highlightPaint);
				// The current line is also laid out across the full canvas width and drawn from
				// the top-left. The highlighted text therefore shows at the top and again at
				// mid-height. There drawText starts it at the horizontal middle, because the paint
				// keeps the default left alignment.
				layout = new StaticLayout(((Map) lrcList.get(currentIndex)).get(
						"title").toString(), highlightPaint, canvas.getWidth(),
						Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
				layout.draw(canvas);

				/* 绘制当前之上的歌词 */
				float tempY = viewHeight / 2;
				/* 绘制上方 */
				for (int i = currentIndex - 1; i >= 0; i--) {
					/* 向上推移 */
					tempY = tempY - lineSpacing;
					// Lines above are stacked upward from the middle. With a height of 600 and a
					// spacing of 25, the current line sits at y 300, the previous one at 275 and
					// the one before that at 250.
					canvas.drawText(((Map) lrcList.get(i)).get("title")
							.toString(), viewWidth / 2, tempY, normalPaint);
				}

				/* 绘制下方 */
				tempY = viewHeight / 2;
				// Lines below step downward in the same way, so in the same example the next lines
				// land at 325, 350 and so on.
				for (int j = currentIndex + 1; j < lrcList.size(); j++) {
					/* 往下推移 */
					tempY = lineSpacing + tempY;
					canvas.drawText(((Map) lrcList.get(j)).get("title")
							.toString(), viewWidth / 2, tempY, normalPaint);
				}
			} catch (Exception e) {
				setText("...木有歌词文件，赶紧去下载...");
			}
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The size is kept as floats so that the halving in onDraw is not truncated.
		viewWidth = w;
		viewHeight = h;
	}

	/**
	 * 更新下一句索引
	 * 
	 * @param index
	 */
	public void setIndex(int index) {
		// There is no range check here. An out-of-range index only surfaces when onDraw's
		// exception handler shows the fallback text.
		this.currentIndex = index;
	}

	/**
	 * 设置歌词链表
	 * 
	 * @param lrcList
	 */
	public void setmLrcList(List lrcList) {
		this.lrcList = lrcList;
	}
}
