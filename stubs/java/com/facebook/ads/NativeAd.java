// Stands in for Audience Network's NativeAd: a native ad filled with one plain placeholder (see
// NativeAdBase); its image is a blank grey square.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd extends NativeAdBase {

    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    /** Shows the placeholder's blank image in the icon view; clicks lead nowhere (no network). */
    public void registerViewForInteraction(View view, MediaView mediaView, ImageView adIconView, List<View> clickableViews) {
        // Ignores view, mediaView and clickableViews, so no click or impression is ever reported,
        // unlike the real ad, which registers them.
        if (adIconView != null && isAdLoaded()) {
            Bitmap blank = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            blank.eraseColor(Color.LTGRAY);
            adIconView.setImageBitmap(blank);
        }
    }
}
