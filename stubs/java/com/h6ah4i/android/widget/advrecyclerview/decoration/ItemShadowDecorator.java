// Stands in for advrecyclerview's decoration.ItemShadowDecorator: draws a nine-patch shadow behind
// every item, for platforms without elevation.
package com.h6ah4i.android.widget.advrecyclerview.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemShadowDecorator extends RecyclerView.ItemDecoration {

    private final NinePatchDrawable shadow;
    private final Rect padding = new Rect();

    public ItemShadowDecorator(NinePatchDrawable shadow) {
        this.shadow = shadow;
        shadow.getPadding(padding);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Skips only hidden or fully transparent children; the library also skips children
            // with no background.
            if (child.getVisibility() != View.VISIBLE || child.getAlpha() == 0f) {
                continue;
            }
            int left = (int) (child.getLeft() + child.getTranslationX());
            int top = (int) (child.getTop() + child.getTranslationY());
            shadow.setBounds(left - padding.left, top - padding.top,
                    left + child.getWidth() + padding.right, top + child.getHeight() + padding.bottom);
            shadow.setAlpha((int) (child.getAlpha() * 255));
            shadow.draw(c);
        }
    }
}
