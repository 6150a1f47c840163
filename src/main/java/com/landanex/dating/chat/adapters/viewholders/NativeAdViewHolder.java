/*
 * Renders a native ad from the com.facebook.ads library in a list row, or collapses the row when
 * no loaded ad is present. bind fills the title, body, options view and call-to-action, registers
 * the clickable views with the ad and wires a close button to the holder's listener. Icon sizing
 * runs after layout: one-shot layout listeners add the title and body heights into the shared
 * measuredHeight field. They resize the square icon when that sum falls strictly between the 58 dp
 * and 76 dp bounds set in the constructor.
 */
package com.landanex.dating.chat.adapters.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.adapters.OnActionListener;
import com.landanex.dating.chat.adapters.items.NativeAdItem;
import com.landanex.dating.chat.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class NativeAdViewHolder extends BaseViewHolder<NativeAdItem> {

    private int minIconSize;
    private int maxIconSize;
    /**
     * Running sum of text heights written by the layout callbacks; it is reset to zero just before
     * the title's callback is registered.
     */
    private int measuredHeight;
    private OnActionListener adListener;

    public NativeAdViewHolder(View itemView, OnActionListener adListener) {
        super(itemView);
        this.minIconSize = (int) AppUtils.dpToPx(58, itemView.getContext());
        this.maxIconSize = (int) AppUtils.dpToPx(76, itemView.getContext());
        this.adListener = adListener;
    }

    public static View inflateView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return inflater.inflate(R.layout.item_native_ad_container, parent, false);
    }

    @Override
    public void bind(NativeAdItem item, Context context) {
        final NativeAdLayout nativeAdLayout = this.itemView.findViewById(R.id.native_ad_layout_root);

        final NativeAd nativeAd = item.getNativeAd();

        View cardView = this.itemView.findViewById(R.id.card_view_item_native_ad_layout);
        View clRoot = this.itemView.findViewById(R.id.cl_item_native_ad_layout_root);
        // All three checks must pass: a non-null ad that reports itself loaded, and an item
        // flagged as loaded. Otherwise the card and both containers are set GONE so the row takes
        // no space.
        if (nativeAd != null && nativeAd.isAdLoaded() && item.isAdLoaded()) {
            nativeAdLayout.setVisibility(View.VISIBLE);

            cardView.setVisibility(View.VISIBLE);
            clRoot.setVisibility(View.VISIBLE);

            final ImageView iconView = this.itemView.findViewById(R.id.iv_item_native_ad_layout_ad_icon);

            //the title only counts towards the icon size when there is an advertiser name
            TextView title = this.itemView.findViewById(R.id.tv_item_native_ad_layout_title);
            if (!TextUtils.isEmpty(nativeAd.getAdvertiserName())) {
                title.setText(nativeAd.getAdvertiserName());
                measuredHeight = 0;
                adaptIconSize(context, iconView, title, false);
            }

            final TextView body = this.itemView.findViewById(R.id.tv_item_native_ad_layout_body);
            String bodyText = nativeAd.getAdBodyText();

            //if body does not exist, we hide it to avoid having an empty space
            if (TextUtils.isEmpty(bodyText)) {
                body.setVisibility(View.GONE);
            } else {
                body.setVisibility(View.VISIBLE);
                body.setText(bodyText);
                // The body's callback adds an 8 dp margin on top of its height. With a 20 dp title
                // and a 40 dp body the sum is 68 dp, inside the bounds, so the icon becomes 68 dp
                // square; at 80 dp it keeps its layout size.
                adaptIconSize(context, iconView, body, true);
            }

            // Create a AdOptionsView
            MediaView nativeAdMedia = this.itemView.findViewById(R.id.media_view_item_native_ad_layout);
            LinearLayout adChoicesContainer = this.itemView.findViewById(R.id.ll_item_native_ad_layout_options);
            AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, nativeAdLayout);
            // Cleared first so a rebound row holds a single options view rather than one per bind.
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);

            Button nativeAdCallToAction = this.itemView.findViewById(R.id.btn_item_native_ad_layout_install);
            // INVISIBLE rather than GONE keeps the button's space when the ad has no call to
            // action.
            nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            // The close button only notifies adListener; this holder does not hide the row itself.
            this.itemView.findViewById(R.id.ib_item_native_ad_layout_close).setOnClickListener(v -> {
                if (this.adListener != null) {
                    this.adListener.onAction();
                }
            });

            // Register the title, CTA button, icon and body to listen for clicks.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(title);
            clickableViews.add(nativeAdCallToAction);
            clickableViews.add(iconView);
            clickableViews.add(body);
            // The whole item view is registered as the ad container, with the media view, the icon
            // and the four listed views as click targets.
            nativeAd.registerViewForInteraction(this.itemView, nativeAdMedia, iconView, clickableViews);

        } else {
            nativeAdLayout.setVisibility(View.GONE);
            cardView.setVisibility(View.GONE);
            clRoot.setVisibility(View.GONE);
        }

    }

    // Adds the text's height (plus a margin) to the measured height and sizes the icon to it when within bounds
    private void adaptIconSize(Context context, ImageView iconView, TextView textView, boolean addMargin) {
        RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
        ViewTreeObserver viewTreeObserver = textView.getViewTreeObserver();
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed first so the callback runs on the first layout only, and a later
                    // layout does not add the height again.
                    textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    measuredHeight = measuredHeight + textView.getHeight();
                    if (addMargin) {
                        measuredHeight = (int) (measuredHeight + AppUtils.dpToPx(8.0F, context));
                    }
                    // Both bounds are exclusive, so a sum exactly equal to 58 dp or 76 dp leaves
                    // the icon unchanged.
                    if (measuredHeight > minIconSize && measuredHeight < maxIconSize) {
                        iconParams.width = measuredHeight;
                        iconParams.height = measuredHeight;
                        iconView.setLayoutParams(iconParams);
                    }
                }
            });
        }
    }
}
