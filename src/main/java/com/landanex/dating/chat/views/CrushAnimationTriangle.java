/*
 * Draws a four-sided gradient shape that fills the view, slanted to one side or its mirror. The
 * side comes from a styled attribute read once in the constructor. setColor picks a gradient pair
 * by a numeric style code. The first onDraw builds the Paint and Path from the view's size at that
 * moment and caches them, so later draws reuse that geometry and gradient.
 */
package com.landanex.dating.chat.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.Styleables;

import d.s.a.f_2;

public class CrushAnimationTriangle extends View {
    Paint paint;
    Path path;
    /**
     * True when attribute index 0 is present and equal to 0; otherwise the default non-mirrored
     * shape is drawn.
     */
    boolean mirrored;
    int startColor = Color.WHITE;
    int endColor = Color.WHITE;

    /**
     * Codes 1, 2 and 3 each select a top and bottom color pair. Any other code leaves the current
     * colors, which start as white, unchanged.
     */
    public void setColor(int styleRes){
        switch (styleRes){
            case 1:
                startColor = getContext().getResources().getColor(R.color.sun_top);
                endColor = getContext().getResources().getColor(R.color.sun_bottom);
                break;
            case 2:
                startColor = getContext().getResources().getColor(R.color.flame_top);
                endColor = getContext().getResources().getColor(R.color.flame_bottom);
                break;
            case 3:
                startColor = getContext().getResources().getColor(R.color.heart_top);
                endColor = getContext().getResources().getColor(R.color.heart_bottom);
                break;
        }
    }

    public CrushAnimationTriangle(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, Styleables.CrushAnimationTriangle, 0, 0);
        if(ta.hasValue(0)){
            int side = ta.getInt(0, -1);
            mirrored = side==0;
        }

        ta.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(startColor==Color.WHITE && endColor==1) throw new IllegalArgumentException("Animation Color not set");
        // The paint field doubles as the first-draw flag, so shape and shader are built once using
        // the size at first draw.
        if(paint == null) {
            f_2.c("Entered");
            paint = new Paint();

            path = new Path();
            float density = Resources.getSystem().getDisplayMetrics().density;
            // The slanted edge is 120 dp tall, whatever the view size. For example, at density 2.0
            // h is 240 px.
            int h = (int) (120*density);

            if (mirrored) {
                // The gradient runs from the centre to the top-right corner. The path covers the
                // top edge, the whole right edge and the left edge down to h.
                LinearGradient linearGradient = new LinearGradient(getWidth() / 2, getHeight() / 2, getWidth(), 0, startColor, endColor, Shader.TileMode.CLAMP);
                paint.setShader(linearGradient);
                path.moveTo(0, 0);
                path.lineTo(getWidth(), 0);
                path.lineTo(getWidth(), getHeight());
                path.lineTo(0, h);
            } else {
                // The gradient runs from the centre to the bottom-left corner. The path covers the
                // bottom edge, the full left side and the right side up to h above the bottom.
                LinearGradient linearGradient = new LinearGradient(getWidth() / 2, getHeight() / 2, 0, getHeight(), startColor, endColor, Shader.TileMode.CLAMP);
                paint.setShader(linearGradient);
                path.moveTo(0, 0);
                path.lineTo(getWidth(), getHeight() - h);
                path.lineTo(getWidth(), getHeight());
                path.lineTo(0, getHeight());
            }
        }
        path.close();
        canvas.drawPath(path, paint);
    }

}
