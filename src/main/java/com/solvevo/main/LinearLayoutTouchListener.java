/*
 * Lets the user drag a view up and down with a finger while giving the layout a pressed background
 * during the touch. Each move shifts the view by the raw vertical distance since the last event,
 * clamps it so its top is not above the parent's top and its bottom not below 100 pixels above the
 * screen height, and lays it out again.
 */
package com.solvevo.main;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class LinearLayoutTouchListener implements View.OnTouchListener{
    private final String tag ="LinearLayoutOnTouch";
    private LinearLayout layout;
    private int lastTouchY;
    private int screenHeight;
    private Context context;
    public LinearLayoutTouchListener(LinearLayout layout,Context context){
        this.layout = layout;
        this.context = context;
        // The screen height in pixels, read once here, sets the lowest point the dragged view may
        // reach.
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK){
            case MotionEvent.ACTION_DOWN:
                //改变背景
                if (android.os.Build.VERSION.SDK_INT >= 16) {
                    layout.setBackground(context.getResources().getDrawable(R.drawable.v2_press));
                }
                // Raw screen coordinates are used so the delta is not affected by the view itself
                // moving under the finger.
                lastTouchY = (int)event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int dy = (int)event.getRawY() - lastTouchY;
                int left = view.getLeft();
                int top = view.getTop() + dy;
                int right = view.getRight();
                int bottom = view.getBottom() + dy;
                // Clamping keeps the height fixed: e.g. with height 200 and screenHeight 1920, a
                // bottom of 1850 becomes 1820 and the top 1620.
                if (top < 0) {
                    top = 0;
                    bottom = top + view.getHeight();
                }
                if (bottom > screenHeight-100){
                    bottom = screenHeight-100;
                    top = bottom - view.getHeight();
                }
                view.layout(left, top, right, bottom);
                view.setBottom(screenHeight - bottom);
                view.layout(left,top,right,bottom);
                lastTouchY = (int)event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                //改变背景
                if (android.os.Build.VERSION.SDK_INT >= 16) {
                    layout.setBackground(context.getResources().getDrawable(R.drawable.v2));
                }
                break;
        }
        // Returning true consumes every event so the later MOVE and UP events keep arriving here.
        return true;
    }
}
