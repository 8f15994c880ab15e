package com.el.ui.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.el.ui.viewpager.transformer.SlidePageTransformer;

public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(false, new SlidePageTransformer());
    }

    /**
     * Swaps the x and y coordinates of the event, scaled to the view's size,
     * so that vertical swipes drive the horizontal paging logic.
     */
    private MotionEvent swapXY(MotionEvent event) {
        // Before layout, width and height are 0 and the float division gives NaN or infinity.
        float width = getWidth();
        float height = getHeight();

        // In a 1080×1920 view, a touch at (1080, 0) becomes (0, 1920).
        float newX = (event.getY() / height) * width;
        float newY = (event.getX() / width) * height;

        event.setLocation(newX, newY);
        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(event));
        // swap back so child views receive the original coordinates
        swapXY(event);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // There is no swap back, since the pager handles this event itself and does not pass it to
        // children.
        return super.onTouchEvent(swapXY(event));
    }
}
