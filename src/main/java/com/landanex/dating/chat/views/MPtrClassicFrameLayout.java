/*
 * A PtrFrameLayout subclass that watches each gesture for its first clear direction while the flag
 * passed to a(boolean) is true. Moves made before the direction locks, and moves of a horizontal
 * gesture, are handed to a(MotionEvent). Vertical gestures and the down, up and cancel events go
 * through the normal dispatch.
 */
package com.landanex.dating.chat.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MPtrClassicFrameLayout extends PtrFrameLayout
{
    private float downX;
    private float downY;
    private boolean intercepting;
    private boolean directionLocked;
    private boolean pullEnabled;
    private int touchSlop;
    
    public MPtrClassicFrameLayout(Context context)
    {
        super(context);
    }
    
    public MPtrClassicFrameLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    public MPtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }
    
    @Override
    public void a(boolean enabled)
    {
        super.a(enabled);
        // Stored for dispatchTouchEvent; touchSlop is read from ViewConfiguration only when the
        // flag is false.
        pullEnabled = enabled;
        if (pullEnabled)
            return;
        touchSlop = ViewConfiguration.get(getContext()).getScaledPagingTouchSlop();
    }
    
    /**
     * Locks the gesture to its first clear direction; while horizontal, events go to {@link #a(MotionEvent)}.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent)
    {
        if (!pullEnabled)
            return super.dispatchTouchEvent(motionEvent);
        switch (motionEvent.getAction())
        {
        // Action 0 is ACTION_DOWN: it records the start point and clears both flags for a new
        // gesture, as up (1) and cancel (3) do below.
        case 0:
            downY = motionEvent.getY();
            downX = motionEvent.getX();
            intercepting = false;
            directionLocked = false;
            break;
        case 2:
            if (directionLocked)
                break;
            intercepting = true;
            float moveY = motionEvent.getY();
            float moveX = motionEvent.getX();
            float absXDistance = Math.abs(moveX - downX);
            float absYDistance = Math.abs(moveY - downY);
            // Example with a slop of 16 and a down at (100,100): a move to (130,110) has dx 30,
            // over the slop and over dy 10, so it locks horizontal and routes to a(MotionEvent). A
            // move to (105,140) has dy 40, over the slop, so it locks vertical and uses the base
            // dispatch. Equal distances, or both within the slop, leave it unlocked with
            // intercepting still true.
            if (absXDistance == absYDistance)
                break;
            if (absXDistance > touchSlop && absXDistance > absYDistance)
            {
                intercepting = true;
                directionLocked = true;
                break;
            }
            if (absYDistance <= touchSlop)
                break;
            intercepting = false;
            directionLocked = true;
            break;
        case 1:
            intercepting = false;
            directionLocked = false;
            break;
        case 3:
            intercepting = false;
            directionLocked = false;
            break;
        }
        if (intercepting)
            return a(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }
}
