/*
 * Supplies BaseAnimatingImageView's mask as a black filled quadrilateral built on the four edge
 * midpoints of the view, so the visible area depends on progress and direction.
 */
package com.landanex.dating.chat.views.animatingview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;

import com.landanex.dating.chat.utils.AppUtils;

public class DiamondAnimatingImageView extends BaseAnimatingImageView {

    /**
     * The corner points are computed once, on the first frame, from that frame's width and height,
     * and are reused for every later call.
     */
    private Point leftPoint = null;
    private Point topPoint = null;
    private Point bottomPoint = null;
    private Point rightPoint = null;

    public DiamondAnimatingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Bitmap drawFrame(float progress, int width, int height) {

        Bitmap pathBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(pathBitmap);

        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.BLACK);
        p.setStyle(Paint.Style.FILL);

        Path path = new Path();

        if (leftPoint == null) {
            // With an Unknown direction no case matches, the points stay null and the path code
            // below throws, which the base onDraw catches and logs.
            switch (direction) {
                case BottomLeft_TopRight:
                    // For a 200x100 view: left (0,50), top (100,0), bottom (100,100), right
                    // (200,50); TopRight_BottomLeft uses the same four points with their roles
                    // swapped.
                    leftPoint = new Point(0, height / 2);
                    topPoint = new Point(width / 2, 0);
                    bottomPoint = new Point(width / 2, height);
                    rightPoint = new Point(width, height / 2);
                    break;
                case TopRight_BottomLeft:
                    leftPoint = new Point(width / 2, 0);
                    topPoint = new Point(0, height / 2);
                    bottomPoint = new Point(width, height / 2);
                    rightPoint = new Point(width / 2, height);
                    break;
            }
        }

        // The two moving corners are taken between leftPoint and topPoint and between bottomPoint
        // and rightPoint at the given progress; the shape left, targetLeft, targetRight, bottom is
        // then filled.
        Point targetLeft = AppUtils.interpolatePoint(leftPoint, topPoint, progress);
        Point targetRight = AppUtils.interpolatePoint(bottomPoint, rightPoint, progress);

        path.moveTo(leftPoint.x, leftPoint.y);
        path.lineTo(targetLeft.x, targetLeft.y);
        path.lineTo(targetRight.x, targetRight.y);
        path.lineTo(bottomPoint.x, bottomPoint.y);

        path.close();

        p.setDither(true);
        p.setStrokeJoin(Paint.Join.ROUND);
        p.setStrokeCap(Paint.Cap.ROUND);
        // Rounds the path's corners with a 10 px radius.
        p.setPathEffect(new CornerPathEffect(10));
        p.setAntiAlias(true);

        canvas.drawPath(path, p);

        return pathBitmap;
    }

    @Override
    public Bitmap renderFrame(float progress) {
        return drawFrame(progress, getWidth(), getHeight());
    }
}
