/*
 * A FrameLayout that paints a white rounded rectangle with a drop shadow in its own onDraw. The
 * padding set in init, equal to the shadow radius, keeps the children inside that rectangle, and
 * the shadow spreads into the padding.
 */
package com.landanex.dating.chat.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame that draws a soft rounded shadow behind its content; the padding leaves room for it.
 */
public class ShadowLayout extends FrameLayout {

    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF shadowRect = new RectF();
    private float radius;

    public ShadowLayout(Context context) {
        super(context);
        init();
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The radius is 6 dp in pixels, so 18 px at a density of 3. The same value sets the blur,
        // the corner radius, the inset and the padding.
        radius = 6 * getResources().getDisplayMetrics().density;
        // ViewGroups skip onDraw by default; this turns it back on.
        setWillNotDraw(false);
        // A software layer makes sure the paint's shadow layer is drawn around a shape, not only
        // around text.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        shadowPaint.setColor(Color.WHITE);
        // The shadow falls a third of the radius below the rectangle, in black at alpha 0x33,
        // which is about 20%.
        shadowPaint.setShadowLayer(radius, 0, radius / 3, 0x33000000);
        int pad = (int) radius;
        // This padding replaces any padding set in XML.
        setPadding(pad, pad, pad, pad);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The rectangle is inset by the radius on every side, so the blur fits inside the view's
        // bounds.
        shadowRect.set(radius, radius, getWidth() - radius, getHeight() - radius);
        canvas.drawRoundRect(shadowRect, radius, radius, shadowPaint);
        // The super call comes after the shadow, and the children are drawn after onDraw, so the
        // shadow stays behind them.
        super.onDraw(canvas);
    }
}
