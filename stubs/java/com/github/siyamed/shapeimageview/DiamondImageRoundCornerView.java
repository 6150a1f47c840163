// Stand-in for DiamondImageRoundCornerView, which the app names under the served
// android-shape-imageview package but no published release of that library has: the diamond
// image view with rounded tips.
package com.github.siyamed.shapeimageview;

import android.content.Context;
import android.util.AttributeSet;

public class DiamondImageRoundCornerView extends DiamondShapeImageView {
    public DiamondImageRoundCornerView(Context context) {
        super(context);
    }

    public DiamondImageRoundCornerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiamondImageRoundCornerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected float cornerRadius() {
        return 6f * getResources().getDisplayMetrics().density;
    }
}
