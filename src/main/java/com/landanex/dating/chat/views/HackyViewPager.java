/*
 * A ViewPager that, while disabled, neither intercepts nor consumes touches, so they stay with the
 * child views and its parents. While enabled, an IllegalArgumentException from the pager's own
 * touch handling is caught, and the event is treated as not handled.
 */
package com.landanex.dating.chat.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager for zoomable photos: swallows the IllegalArgumentException a pinch can raise while
 * intercepting, and does not page while disabled.
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A disabled pager never steals a gesture, so a zoomed child keeps every move.
        if (!isEnabled()) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false passes the event back up the view tree.
        if (!isEnabled()) {
            return false;
        }
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
