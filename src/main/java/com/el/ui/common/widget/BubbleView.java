/*
 * Draws a speech-bubble popup. The cropped screen bitmap held by the owning list view is painted
 * at the origin. A grey 2px outline is then stroked around a 400 by 100 box with a pointer below
 * it.
 */
package com.el.ui.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

class BubbleView extends View{
    final EWListView view;
	private Paint paint = new Paint();

    public BubbleView(EWListView listview, Context context) {
        super(context);
        view = listview;
        
        paint.setAntiAlias(true);
        paint.setColor(0xff008000);
        paint.setStyle(Paint.Style.STROKE);        
    }
    
    @Override
    protected void onDraw(Canvas canvas)
    {
    	canvas.save();
    	paint.setAlpha(255);
        canvas.drawBitmap(view.bubbleBitmap, 0, 0, paint);//画气泡背景
        canvas.restore();
        paint.reset();
        paint.setColor(0xffcccccc);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);
        // The outline traces the 400x100 crop made in EWListViewHandler. Its pointer runs from x
        // 185 to x 215, with the tip at (200, 110), 10px below the box and centred under it.
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(400, 0);
        path.lineTo(400, 100);
        path.lineTo(215, 100);
        path.lineTo(200, 110);
        path.lineTo(185, 100);
        path.lineTo(0, 100);
        path.close();
        canvas.drawPath(path, paint);				//画气泡边框
    }
}
