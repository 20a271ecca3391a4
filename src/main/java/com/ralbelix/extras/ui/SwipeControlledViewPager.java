package com.ralbelix.extras.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be turned off (while a page is zoomed in, a drag pans the page
 * instead of turning it).
 */
public class SwipeControlledViewPager extends ViewPager {
    public boolean swipeEnabled = true;

    public SwipeControlledViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeEnabled(boolean enabled) {
        this.swipeEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false while swiping is off keeps the pager from claiming the drag, so the
        // touch reaches the page inside it.
        return swipeEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With swiping off, the pager consumes no touch and the super call is skipped, so no page
        // turn can start.
        return swipeEnabled && super.onTouchEvent(event);
    }
}
