/*
 * Rounded image view that measures with the width spec for both dimensions, so it comes out square
 * and sized by the width constraint.
 */
package com.landanex.dating.chat.views.datemanager;

import android.content.Context;
import android.util.AttributeSet;

import com.github.siyamed.shapeimageview.RoundedImageView;

public class SquareRoundedImageView extends RoundedImageView {
    public SquareRoundedImageView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Reusing the width spec as the height spec means the parent's height limit is never
        // consulted.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public SquareRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
