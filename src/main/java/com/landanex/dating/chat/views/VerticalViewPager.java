/*
 * Turns the horizontal ViewPager into a vertical one without reimplementing it. The page
 * transformer moves pages vertically, and swapXY remaps each touch so that a vertical drag reaches
 * the pager as a horizontal one. The remapping is proportional to the view's size, and applying it
 * twice gives back the original point. canScroll always returns false, so no child view can take
 * over the drag.
 */
package com.landanex.dating.chat.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that pages vertically: pages are laid out on top of each other and touch
 * coordinates are swapped before the horizontal pager sees them. No paging while disabled.
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        super(context);
        init();
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setPageTransformer(true, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Cancel the horizontal slide and move the page vertically instead.
                page.setTranslationX(page.getWidth() * -position);
                // For position 1, the next page, this puts the page one full height below the
                // current one; position -1 puts it one height above.
                page.setTranslationY(position * page.getHeight());
            }
        });
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * ViewPager lets a child under the finger keep a drag it could scroll horizontally; here the drag
     * is vertical (coordinates swapped), so a photo gallery on the page would keep every swipe up.
     */
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        return false;
    }

    /**
     * Mirrors the point proportionally across the view. With a 1080 x 1920 view, the top right
     * corner (1080, 0) becomes (0, 1920). The event is changed in place and returned.
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;
        ev.setLocation(newX, newY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Swaps the same event back, because it is dispatched on to the children after this call.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        return super.onTouchEvent(swapXY(ev));
    }
}
