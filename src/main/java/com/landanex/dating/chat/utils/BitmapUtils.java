/*
 * Blends images onto an existing bitmap in place with PorterDuff OVERLAY and returns that same
 * bitmap. Drawable resources are first drawn into a new bitmap the size of the target by
 * createBitmapWithDrawable, which gets its memory from createBitmapSafely. That helper tries again
 * after an OutOfMemoryError and finally falls back to RGB_565. The target must be mutable, because
 * each public method draws on it through a Canvas.
 */
package com.landanex.dating.chat.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;

import com.landanex.dating.chat.R;

public final class BitmapUtils {

    /**
     * alpha runs from 0 to 255 and sets how strongly the overlay blends in. The drawable is
     * stretched to the target's full size before blending.
     */
    public static Bitmap drawOverlayImage(Bitmap targetBitmap, int alpha, int overlayImageResId, Context context) {
        Canvas canvas = new Canvas(targetBitmap);

        Paint paint = new Paint();
        paint.setAlpha(alpha);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));

        canvas.drawBitmap(createBitmapWithDrawable(targetBitmap.getWidth(), targetBitmap.getHeight(),
                overlayImageResId, context), 0, 0, paint);

        return targetBitmap;
    }

    public static Bitmap addGradientOverlay(Bitmap targetBitmap, Context context) {

        Canvas canvas = new Canvas(targetBitmap);

        Paint paint = new Paint();
        // 102 out of 255 gives the gradient 40% opacity.
        paint.setAlpha(102);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));

        canvas.drawBitmap(createBitmapWithDrawable(targetBitmap.getWidth(), targetBitmap.getHeight(),
                R.drawable.my_profile_add_picture_gradient, context), 0, 0, paint);

        // This layer is drawn after the gradient with no paint, so it is composited normally over
        // the blended result and darkens all of it evenly.
        Bitmap colorSource = createBitmapSafely(targetBitmap.getWidth(), targetBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        colorSource.eraseColor(context.getResources().getColor(R.color.black_40));

        canvas.drawBitmap(colorSource, 0, 0, null);

        return targetBitmap;
    }

    public static Bitmap overlayBitmap(Bitmap targetBitmap, Bitmap overlayBitmap) {

        Canvas canvas = new Canvas(targetBitmap);

        Paint paint = new Paint();
        // 153 out of 255 is 60% opacity. The overlay is drawn unscaled from the top-left corner,
        // so any part beyond the target's bounds is cut off.
        paint.setAlpha(153);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));

        canvas.drawBitmap(overlayBitmap, 0, 0, paint);

        return targetBitmap;
    }

    /**
     * If there is no context, or the drawable is null, the bitmap is returned blank, which is
     * transparent for ARGB_8888.
     */
    private synchronized static Bitmap createBitmapWithDrawable(int width, int height, int drawableId, Context context) {
        Bitmap bitmap = createBitmapSafely(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        if (context != null) {
            Drawable overlay = context.getResources().getDrawable(drawableId);

            if (overlay != null) {
                overlay.setBounds(0, 0, width, height);
                overlay.draw(canvas);
            }
        }

        return bitmap;
    }

    /**
     * Makes up to three attempts and skips the rest once one succeeds: two with the requested
     * config, then one with RGB_565, which uses two bytes per pixel instead of four. Returns null
     * when all three throw OutOfMemoryError.
     */
    private synchronized static Bitmap createBitmapSafely(int width, int height, Bitmap.Config config) {

        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(width, height, config);
        }
        catch (OutOfMemoryError e) {
            d.s.a.f_2.b("createBitmapInCaseOOM once");
        }

        try {
            if (bitmap == null) {
                bitmap = Bitmap.createBitmap(width, height, config);
            }
        }
        catch (OutOfMemoryError e) {
            d.s.a.f_2.b("createBitmapInCaseOOM twice");
        }

        try {
            if (bitmap == null) {
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            }
        }
        catch (OutOfMemoryError e) {
            d.s.a.f_2.b("createBitmapInCaseOOM thrice");
        }

        return bitmap;
    }

}
