/*
 * Glide bitmap transformation for the quiz overview header: it copies the loaded image, draws the
 * gradient drawable over the copy and blurs the result. equals accepts any instance, and both
 * hashCode and the disk cache key come from one fixed ID string. As a result Glide treats all
 * instances as the same transformation, and the Context is not part of the key.
 */
package com.landanex.dating.chat.transformations;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.utils.AppUtils;
import com.landanex.dating.chat.utils.BitmapUtils;
import com.landanex.dating.chat.utils.BitmapUtils2;
import com.landanex.dating.chat.utils.BlurUtils;

import java.security.MessageDigest;

public class QuizOverviewHeaderTransformation extends BitmapTransformation implements com.bumptech.glide.load.m_2<Bitmap> {
    @Override
    public void updateDiskCacheKey(MessageDigest md) {
        String id = "com.landanex.dating.chat.imageloader.transformations.QuizOverviewHeaderTransformation.1";
        md.update(id.getBytes(Key.CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof QuizOverviewHeaderTransformation;
    }

    @Override
    public int hashCode() {
        String id = "com.landanex.dating.chat.imageloader.transformations.QuizOverviewHeaderTransformation.1";
        return id.hashCode();
    }

    private Context context;

    public QuizOverviewHeaderTransformation(Context context) {
        super();
        this.context = context;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap = BitmapUtils2.copy(toTransform);
        BitmapUtils.drawOverlayImage(bitmap, 205, R.drawable.quiz_overview_avatar_gradient, context);
        // The radius is 2 dp converted to pixels and truncated by the int cast, so a conversion
        // result of 5.25 gives a radius of 5.
        return BlurUtils.blur(bitmap, (int) AppUtils.dpToPx(2.0F, context));
    }
}
