/*
 * Static helpers that turn dp sizes and colour resource ids into pixels, colours and drawables for
 * range bar bubbles, indicators, rounded stroked backgrounds and pressed-state selectors. Every
 * helper resolves through one application Context captured when the class loads, so
 * IWApplication.getInstance() must already return the application by first use. The selector and
 * text colour helpers feed HashtagBackgroundBuilder and TextColorBuilder.
 */
package com.landanex.dating.chat.views.style;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.appyvet.rangebar.c_2;
import com.appyvet.rangebar.h_2;
import com.landanex.dating.chat.IWApplication;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.font.FontManager;
import com.landanex.dating.chat.utils.AppUtils;

public final class RangeBarStyles {
    /**
     * Held statically for the life of the process; resources resolved through it are those of the
     * application context, not of any activity.
     */
    private static final Context appContext = IWApplication.getInstance();

    public static h_2 createBubbleView(int circleRadius, int textWeight, int halterRadius) {
        // The circle and halter radii and the text size of 12 go through toPixels, and textWeight
        // goes through AppUtils.dpToPx directly, which toPixels also calls. The colours are fixed
        // to purple_light and white.
        return new h_2((int) toPixels(circleRadius), (int) AppUtils.dpToPx(textWeight,appContext), getColor2(R.color.purple_light), getColor2(R.color.white), (int) toPixels(12), FontManager.loadTypeface("fonts/Lato/Lato-Regular.ttf"), (int) toPixels(halterRadius), appContext);
    }

    public static c_2 createIndicatorView() {
        return new c_2(Color.WHITE, AppUtils.getDimenPixelOffset(R.dimen.range_bar_height_circle_indicator_radius), Color.GRAY, AppUtils.getDimenPixelOffset(R.dimen.range_bar_height_circle_indicator_shadow_weight));
    }


    /**
     * Uses a fixed 1dp stroke; both colour arguments are resource ids.
     */
    public static Drawable createStrokedBackground(float radius, int strokeColorRes, int fillColorRes) {
        return createRoundedStrokedBackground(1, radius, strokeColorRes, fillColorRes);
    }

    public static Drawable createRoundedStrokedBackground(float strokeWeight, float radius, int borderColorRes, int backgroundColorRes) {
        float strokeWidth = toPixels(strokeWeight);
        float cornersRadius = toPixels(radius);

        GradientDrawable background = new GradientDrawable();
        background.setColor(getColor2(backgroundColorRes));
        background.setCornerRadius(cornersRadius);
        // The stroke width is cut to whole pixels, so 1.5 px becomes 1.
        background.setStroke((int) strokeWidth, getColor2(borderColorRes));
        return background;
    }

    public static Drawable createSelectorBackground(float radius, int borderColorRes, int backgroundColorRes, int pressedBorderColor, int pressedBackgroundColorRes) {
        return createRoundedSelectorBackground(1, radius, borderColorRes, backgroundColorRes, pressedBorderColor, pressedBackgroundColorRes);
    }

    public static Drawable createRoundedSelectorBackground(float strokeWeight, float radius, int borderColorRes, int backgroundColorRes, int pressedBorderColor, int pressedBackgroundColorRes) {
        float strokeWidth = toPixels(strokeWeight);
        float cornersRadius = toPixels(radius);

        GradientDrawable background = new GradientDrawable();
        background.setColor(getColor2(backgroundColorRes));
        background.setCornerRadius(cornersRadius);
        background.setStroke((int) strokeWidth, getColor2(borderColorRes));

        GradientDrawable pressedBackground = new GradientDrawable();
        pressedBackground.setColor(getColor2(pressedBackgroundColorRes));
        pressedBackground.setCornerRadius(cornersRadius);
        pressedBackground.setStroke((int) strokeWidth, getColor2(pressedBorderColor));

        StateListDrawable selectorBackground = new StateListDrawable();
        // StateListDrawable uses the first matching state set, so the empty set must come last as
        // the fallback. Pressed and focused share one drawable.
        selectorBackground.addState(new int[]{android.R.attr.state_pressed}, pressedBackground);
        selectorBackground.addState(new int[]{android.R.attr.state_focused}, pressedBackground);
        selectorBackground.addState(new int[]{}, background);
        return selectorBackground;
    }

    /**
     * Colours are resource ids. The pressed entry comes before the empty fallback for the same
     * first-match reason as in the selector.
     */
    public static ColorStateList createTextColorStateList(int pressed, int normal) {
        int[][] colorStates = new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{}
        };

        int[] colors = new int[]{
                getColor2(pressed),
                getColor2(normal)
        };

        return new ColorStateList(colorStates, colors);
    }




    /**
     * Takes a colour resource id, not a colour value; the builders in this package store ids and
     * resolve them here.
     */
    public static int getColor2(int resId) {
        return appContext.getResources().getColor(resId);
    }

    public static float toPixels(float dp) {
        return AppUtils.dpToPx(dp, appContext);
    }
}
