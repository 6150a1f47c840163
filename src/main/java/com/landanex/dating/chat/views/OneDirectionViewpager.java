/*
 * A ViewPager that, while one-direction mode is on, drops move events that drag the finger the
 * wrong way. With direction fixed at 1, rightward drags toward the previous page are swallowed.
 * setOneDirectionMode can turn the filter off so that all events reach the pager.
 */
package com.landanex.dating.chat.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class OneDirectionViewpager extends ViewPager {
    private int direction = 1;
    private float lastTouchX;
    private boolean oneDirectionEnabled = true;

    public OneDirectionViewpager(Context context) {
        super(context);
    }

    public OneDirectionViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (!oneDirectionEnabled)
            return super.dispatchTouchEvent(motionEvent);
        switch (motionEvent.getAction()) {
        case MotionEvent.ACTION_DOWN:
            lastTouchX = motionEvent.getX();
            break;
        case MotionEvent.ACTION_MOVE:
            float f = motionEvent.getX() - lastTouchX;
            // Example: with lastTouchX at 200, a move to 210 gives 10, so the event is consumed
            // without reaching the pager. lastTouchX is not updated, so later moves are still
            // measured from 200.
            if (direction == 1 && f > 0.0f)
                return true;
            if (direction == 2 && f < 0.0f)
                return true;
            lastTouchX = motionEvent.getX();
            break;
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
            break;
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    public void setOneDirectionMode(boolean enabled) {
        oneDirectionEnabled = enabled;
    }
}
