/*
 * A ViewPager that ignores touch and animates page changes over a duration set by a factor. On
 * construction it swaps the pager's private scroller for a FactorScroller by reflection, reusing
 * the pager's own interpolator. setScrollDurationFactor then sets the duration of every later
 * programmatic page scroll.
 */
package com.landanex.dating.chat.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class IWViewPager extends ViewPager
{
    private FactorScroller scroller = null;
    /**
     * Starts true and nothing in this class changes it, so both touch handlers return false and
     * swipes do not move the pager.
     */
    private boolean touchBlocked = true;
    
    public IWViewPager(Context context)
    {
        super(context);
        initScroller();
    }
    
    public IWViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initScroller();
    }
    
    /**
     * Replaces the pager's scroller by reflection with one whose scroll duration can be scaled.
     */
    private void initScroller()
    {
        // If either field is missing, the exception is swallowed, scroller stays null and the
        // pager keeps its stock scrolling.
        try
        {
            Field scrollField = ViewPager.class.getDeclaredField("mScroller");
            scrollField.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            Interpolator interpolator = (Interpolator) interpolatorField.get(null);
            scroller = new FactorScroller(getContext(), interpolator);
            scrollField.set(this, scroller);
        } catch (Exception e) {}
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        if (touchBlocked)
            return false;
        return super.onInterceptTouchEvent(event);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (touchBlocked)
            return false;
        return super.onTouchEvent(event);
    }
    
    public void setScrollDurationFactor(double durationFactor)
    {
        // Has no effect if initScroller failed and scroller is null.
        if (scroller != null)
            scroller.setDurationFactor(durationFactor);
    }
    
    public class FactorScroller extends Scroller
    {
        private double durationFactor = 1.0D;
        
        public FactorScroller(Context context, Interpolator interpolator)
        {
            super(context, interpolator);
        }
        
        public void setDurationFactor(double durationFactor)
        {
            this.durationFactor = durationFactor;
        }
        
        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration)
        {
            // The requested duration is ignored and each scroll takes 1000 ms times the factor, so
            // a factor of 0.5 gives 500 ms and 2.0 gives 2000 ms.
            super.startScroll(startX, startY, dx, dy, (int)(1000.0D * durationFactor));
        }
    }
}
