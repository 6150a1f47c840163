// Stands in for Audience Network's AdOptionsView: the ad-choices badge of a native ad; the
// placeholder ads have none, so it stays empty.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdOptionsView extends LinearLayout {

    /**
     * Ignores the ad and the layout and shows nothing, unlike the real view, which shows the
     * AdChoices icon.
     */
    public AdOptionsView(Context context, NativeAdBase ad, NativeAdLayout adLayout) {
        super(context);
    }
}
