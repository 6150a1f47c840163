/*
 * A nested scroll view that takes over mostly vertical drags, leaves mostly horizontal ones to its
 * children, and passes each new vertical scroll offset to an optional listener. The down point is
 * kept in lastTouchX and lastTouchY, and each move is measured against it.
 */
package com.landanex.dating.chat.views.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class IWNestedScrollView extends NestedScrollView {

    private ScrollListener scrollListener;
    private float lastTouchX = 0;
    private float lastTouchY = 0;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = super.onInterceptTouchEvent(ev);

        int action = ev.getAction();

        // Masking with 0xFF keeps only the action code, as getActionMasked does.
        switch (action & 0x000000FF) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = ev.getX();
                lastTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // A finished tap is never intercepted, so the child under the finger gets its up
                // event.
                result = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx, dy;
                dx = ev.getX() - lastTouchX;
                dy = ev.getY() - lastTouchY;

                result = false;
                // Example: a move of dx 10, dy -30 from the down point counts as vertical, so the
                // parent is told not to intercept and this view takes the gesture; dx 30, dy 10
                // returns false and the child keeps it.
                if (Math.abs(dx) < Math.abs(dy)) {
                    requestDisallowInterceptTouchEvent(true);
                    result = true;
                }
                break;
        }

        return result;
    }


    public IWNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public IWNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IWNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (scrollListener != null) {
            // Only the vertical offset t reaches the listener.
            scrollListener.onScrolled(t);
        }
    }

    public void setOnScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface ScrollListener {
        void onScrolled(int currentPosition);
    }
}
