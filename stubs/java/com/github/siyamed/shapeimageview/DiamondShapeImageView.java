// Stand-in for DiamondShapeImageView, which the app names under the served android-shape-imageview
// package but no published release of that library has: an ImageView whose picture is clipped to a
// diamond (the rhombus through the middles of its four sides).
package com.github.siyamed.shapeimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

public class DiamondShapeImageView extends ImageView {
    private final Path clip = new Path();

    public DiamondShapeImageView(Context context) {
        super(context);
    }

    public DiamondShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiamondShapeImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Corner radius of the diamond's tips, in pixels; 0 gives sharp tips. */
    protected float cornerRadius() {
        return 0f;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        buildPath(w, h);
    }

    private void buildPath(int w, int h) {
        clip.reset();
        float[][] tips = {{w / 2f, 0f}, {w, h / 2f}, {w / 2f, h}, {0f, h / 2f}};
        float r = Math.min(cornerRadius(), Math.min(w, h) / 4f);
        float side = (float) Math.hypot(w / 2f, h / 2f);
        float t = side > 0 ? r / side : 0f;
        for (int i = 0; i < 4; i++) {
            float[] prev = tips[(i + 3) % 4];
            float[] tip = tips[i];
            float[] next = tips[(i + 1) % 4];
            float inX = tip[0] + (prev[0] - tip[0]) * t;
            float inY = tip[1] + (prev[1] - tip[1]) * t;
            float outX = tip[0] + (next[0] - tip[0]) * t;
            float outY = tip[1] + (next[1] - tip[1]) * t;
            if (i == 0) {
                clip.moveTo(inX, inY);
            } else {
                clip.lineTo(inX, inY);
            }
            clip.quadTo(tip[0], tip[1], outX, outY);
        }
        clip.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (clip.isEmpty()) {
            buildPath(getWidth(), getHeight());
        }
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
