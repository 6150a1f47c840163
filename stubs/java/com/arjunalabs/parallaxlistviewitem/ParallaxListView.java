// Stands in for arjunalabs' ParallaxListView (com.arjunalabs.parallaxlistviewitem.ParallaxListView):
// a ListView whose rows' images move a little slower than the rows while scrolling (parallax):
// the first ImageView of each row is shifted by its row's distance from the list's centre.
package com.arjunalabs.parallaxlistviewitem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

public class ParallaxListView extends ListView {

    private static final float FACTOR = 0.15f;

    private OnScrollListener clientListener;

    public ParallaxListView(Context context) {
        this(context, null);
    }

    public ParallaxListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (clientListener != null) {
                    clientListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                applyParallax();
                if (clientListener != null) {
                    clientListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        this.clientListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        applyParallax();
    }

    private void applyParallax() {
        float centre = getHeight() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View row = getChildAt(i);
            ImageView image = firstImage(row);
            if (image != null) {
                float rowCentre = row.getTop() + row.getHeight() / 2f;
                image.setTranslationY((centre - rowCentre) * FACTOR);
            }
        }
    }

    private static ImageView firstImage(View view) {
        if (view instanceof ImageView) {
            return (ImageView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ImageView found = firstImage(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
