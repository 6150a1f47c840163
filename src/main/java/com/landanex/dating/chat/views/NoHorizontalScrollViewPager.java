/*
 * A ViewPager that reports it cannot scroll horizontally in either direction, so views that query
 * canScrollHorizontally treat it as unscrollable.
 */
package com.landanex.dating.chat.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class NoHorizontalScrollViewPager
        extends ViewPager
{
    public NoHorizontalScrollViewPager(Context context)
    {
        super(context);
    }
    
    public NoHorizontalScrollViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    @Override
    public boolean canScrollHorizontally(int direction)
    {
        return false;
    }
}
