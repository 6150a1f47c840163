/*
 * A bottom sheet built on scrollTo. setOffset clamps the visible height to the min and max
 * offsets, scrolls the content down by the rest of the view height and reports progress to the
 * listener. onInterceptTouchEvent claims vertical drags that start on the panel, and onTouchEvent
 * moves the offset with the finger. On release, snap animates to the nearer end through setOffset
 * and then reports the final state. The min and max offsets must be set before
 * scrollToInitialPosition or any drag, since setOffset clamps against them.
 */
package com.landanex.dating.chat.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Bottom panel the user drags up and down. The offset is the visible panel height, between the
 * min offset (CLOSED) and the max offset (OPENED); a released drag snaps to the nearer end.
 * Content is moved with scrollTo, so the layout itself stays full size.
 */
public class ScrollLayout extends FrameLayout {

    public enum ScrollState {
        OPENED, CLOSED
    }

    public interface ScrollChangeListener {
        /**
         * @param progress 0 when closed, 1 when opened
         */
        void onScroll(float progress);

        void onScrollStateChanged(ScrollState state);
    }

    private ScrollChangeListener listener;
    private boolean enable = true;
    private int maxOffset;
    private int minOffset;
    private int offset;
    /**
     * lastY is the previous touch position and is used for incremental moves. downY is where the
     * gesture began and is used for the panel hit test and the slop check.
     */
    private float lastY;
    private float downY;
    private boolean dragging;
    private final int touchSlop;
    /**
     * At most one snap animation runs at a time; a new snap cancels this one first.
     */
    private ValueAnimator animator;

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setOnScrollChangedListener(ScrollChangeListener listener) {
        this.listener = listener;
    }

    public void setMaxOffset(int maxOffset) {
        this.maxOffset = maxOffset;
    }

    public void setMinOffset(int minOffset) {
        this.minOffset = minOffset;
    }

    public int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    public void scrollToInitialPosition() {
        setOffset(minOffset);
    }

    private void setOffset(int value) {
        offset = Math.max(minOffset, Math.min(maxOffset, value));
        // Before the first layout the height is 0, so the screen height stands in until onLayout
        // reapplies the real height.
        int height = getHeight() > 0 ? getHeight() : getScreenHeight();
        // A negative scroll moves the content down. With a height of 2000 and an offset of 600,
        // the scroll is -1400, which leaves the bottom 600 px of the layout showing content.
        scrollTo(0, -(height - offset));
        if (listener != null) {
            int range = maxOffset - minOffset;
            // Progress is linear between the ends: with min 200 and max 1200, an offset of 700
            // gives 0.5. An empty range reports 0 instead of dividing by zero.
            listener.onScroll(range > 0 ? (offset - minOffset) / (float) range : 0f);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A change in bounds re-applies the scroll for the current offset against the real height,
        // without clamping or notifying the listener.
        if (changed) {
            scrollTo(0, -(getHeight() - offset));
        }
    }

    private void snap() {
        // The midpoint comparison uses integer division and a strict greater-than. With min 200
        // and max 1200, an offset of 701 opens the panel and an offset of 700 closes it.
        final int target = offset - minOffset > (maxOffset - minOffset) / 2 ? maxOffset : minOffset;
        if (animator != null) {
            // Cancelling a ValueAnimator also calls its end listener, so the interrupted snap
            // still reports its own target state.
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(250);
        // Each animation frame goes through setOffset, so the clamping and the progress callbacks
        // apply during the snap as well.
        animator.addUpdateListener(a -> setOffset((Integer) a.getAnimatedValue()));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (listener != null) {
                    listener.onScrollStateChanged(target == maxOffset ? ScrollState.OPENED : ScrollState.CLOSED);
                }
            }
        });
        animator.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enable) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only touches on the panel itself start a drag.
                if (downY >= getHeight() - offset && Math.abs(ev.getY() - downY) > touchSlop) {
                    dragging = true;
                    // Resetting lastY when the drag starts keeps the slop distance from turning
                    // into a jump.
                    lastY = ev.getY();
                }
                break;
            default:
                break;
        }
        // Once this returns true, the rest of the gesture goes to onTouchEvent and the children
        // get a cancel.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enable) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                // A down event on the panel claims the gesture when no child took it; a down event
                // above the panel is declined and passes through.
                return downY >= getHeight() - offset;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up raises the offset: lastY 500 and y 480 add 20 px before
                // clamping.
                setOffset(offset + (int) (lastY - ev.getY()));
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Every release or cancel ends with a snap, even when the offset did not move.
                dragging = false;
                snap();
                return true;
            default:
                return true;
        }
    }
}
