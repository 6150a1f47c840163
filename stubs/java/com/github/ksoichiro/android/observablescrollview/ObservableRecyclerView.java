// Replacement for ksoichiro Android-ObservableScrollView: the served 1.6.0 is built on the old
// com.android.support RecyclerView and cannot work with androidx views.
package com.github.ksoichiro.android.observablescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/** RecyclerView that reports its vertical scroll position and touch gestures to one callbacks object. */
public class ObservableRecyclerView extends RecyclerView {
    private ObservableScrollViewCallbacks callbacks;
    private int prevScrollY;
    private ScrollState scrollState = ScrollState.STOP;
    private boolean firstScroll;
    private boolean dragging;

    public ObservableRecyclerView(Context context) {
        super(context);
    }

    public ObservableRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollViewCallbacks(ObservableScrollViewCallbacks listener) {
        callbacks = listener;
    }

    /**
     * Reads RecyclerView's computeVerticalScrollOffset, so the value comes from the layout
     * manager; the library instead estimates it from the heights of children it has laid out.
     */
    public int getCurrentScrollY() {
        return computeVerticalScrollOffset();
    }

    /**
     * Reports from onScrolled, where the library overrides onScrollChanged.
     */
    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        int scrollY = getCurrentScrollY();
        if (scrollY > prevScrollY) {
            scrollState = ScrollState.UP;
        } else if (scrollY < prevScrollY) {
            scrollState = ScrollState.DOWN;
        }
        prevScrollY = scrollY;
        if (callbacks != null) {
            callbacks.onScrollChanged(scrollY, firstScroll, dragging);
        }
        if (firstScroll) {
            firstScroll = false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            firstScroll = true;
            dragging = true;
            scrollState = ScrollState.STOP;
            if (callbacks != null) {
                callbacks.onDownMotionEvent();
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            firstScroll = false;
            dragging = false;
            if (callbacks != null) {
                callbacks.onUpOrCancelMotionEvent(scrollState);
            }
        }
        return super.onTouchEvent(ev);
    }
}
