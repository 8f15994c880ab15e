/*
 * Custom view that draws progress as a right triangle growing along its diagonal. It paints an
 * optional full fill triangle, then a background triangle cut at ratio, then a progress triangle.
 * The progress triangle's tip slides from the ratio point to the top-right corner as progress goes
 * from 0 to max. Colours, max, initial progress and ratio come from styled attributes.
 */
package com.el.ui.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.solvevo.main.StyleableIds;

/**
 * 三角形进度条
 */
public class TriangularProgressBar extends View {
	
	private Paint paint = new Paint();
	private float textSize;
	private int textColor;
	private int max;
	private int progress;
	private float ratio;
	private int fillColor;
	private int backgroundColor;
	private int progressColor;
	private boolean enabled;

	public TriangularProgressBar(Context context) {
		this(context, null);
	}

	public TriangularProgressBar(Context context, AttributeSet attrset) {
		this(context, attrset,0);
	}

	public TriangularProgressBar(Context context, AttributeSet attrset, int defStyle){
		super(context, attrset, defStyle);
		
		TypedArray array = context.obtainStyledAttributes(attrset, StyleableIds.TriangularProgressBar);
		// Defaults apply when an attribute is absent: max and initial progress are both 100 and
		// ratio is 0, so without attributes the bar starts full.
		backgroundColor 	= array.getColor(3, 0xffffffff);			//背景颜色
		progressColor 		= array.getColor(1, 0xff00ff00);			//进度颜色
		fillColor 			= array.getColor(7, 0xff00ff00);			//填充颜色
		textColor 			= array.getColor(4, 0xff00ff00);			//文字颜色
		textSize 			= array.getDimension(5, 15);				//文字大小
		max 				= array.getInteger(0, 100);					//最大进度
		progress 			= array.getInteger(2, 100);					//初始进度
		ratio 				= array.getFloat(6, 0);						//填充比例
		enabled 			= array.getBoolean(8, true);				//是否显示
		array.recycle();
	}
	
	private float getProgressFloat(){
		// This is float division, so a max of 0 yields NaN or Infinity instead of throwing.
		return (float)progress/max;
	}
	
	public synchronized int getMax() {
		return max;
	}

	public synchronized int getProgress() {
		return progress;
	}
	
	public int getTextColor() {
		return textColor;
	}

	public float getTextSize() {
		return textSize;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int[] location = new int[2];											//控件的位置参数
		getLocationInWindow(location);											//当前控件距离窗口左边和顶边的像素	
		final int height = getHeight();											//获取当前控件的高度
		float top = height*ratio;												//填充的高度
		float left = getWidth()*ratio;											//填充的宽度
		// With ratio 0 the background triangle already covers the whole view, so the fill layer is
		// skipped.
		if(ratio!=0){
			paint.setColor(fillColor);
			Path path = new Path();
			path.moveTo(0, height);
			path.lineTo(getWidth(), 0);
			path.lineTo(getWidth(), height);
			path.close();
			canvas.drawPath(path, paint);
		}
		
		paint.setColor(backgroundColor);
		Path path = new Path();
		path.moveTo(left, height);
		path.lineTo(getWidth(), top);
		path.lineTo(getWidth(), height);
		path.close();
		canvas.drawPath(path, paint);
		
		// Width 200, height 100, ratio 0.2 and progress 50 of 100 give left 40, top 20,
		// progressLeft 120 and progressTop 60. That point lies on the hypotenuse from (40, 100) to
		// (200, 20).
		float progressLeft = getWidth()*(ratio+(1-ratio)*getProgressFloat());//当前进度所在的宽度
		float progressTop = height*(ratio+(1-ratio)*(1-getProgressFloat()));//当前进度所在的高度
		
		paint.setColor(progressColor);
		path = new Path();
		path.moveTo(left, height);
		path.lineTo(progressLeft, progressTop);
		path.lineTo(progressLeft, height);
		path.close();
		canvas.drawPath(path, paint);
	}

	public synchronized void setMax(int max) {
		if (max < 0) {
			throw new IllegalArgumentException("max not less than 0");
		}
		this.max = max;
	}

	public synchronized void setProgress(int progress) {
		if (progress < 0) {
			throw new IllegalArgumentException("progress not less than 0");
		}
		// Values above max are clamped, so with max 100 a call with 150 stores 100. postInvalidate
		// lets this be called from any thread.
		if (progress > max) {
			progress = max;
		}
		if (progress <= max) {
			this.progress = progress;
			postInvalidate();
		}
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}
}
