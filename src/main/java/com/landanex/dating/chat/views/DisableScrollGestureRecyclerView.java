/*
 * A RecyclerView that claims touch gestures that start on it, and hands them back to its parent
 * once a move is more vertical than horizontal. The last touch position is stored after every
 * event so that each move is measured from the event before it.
 */
package com.landanex.dating.chat.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class DisableScrollGestureRecyclerView extends RecyclerView {
    int lastX, lastY;


    public DisableScrollGestureRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DisableScrollGestureRecyclerView(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        int x = (int) e.getX();
        int y = (int) e.getY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts by asking every ancestor not to intercept, so a horizontal
                // drag stays with this list.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaX = x - lastX;
                int deltaY = y - lastY;
                // For example, a move from the previous point of dx 3, dy 10 counts as vertical,
                // so ancestors may intercept again and scroll.
                if (Math.abs(deltaX) < Math.abs(deltaY)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        // Stored for every action, so the next move's delta is relative to this event and not to
        // the down point.
        lastX = x;
        lastY = y;
        return super.dispatchTouchEvent(e);
    }
}
