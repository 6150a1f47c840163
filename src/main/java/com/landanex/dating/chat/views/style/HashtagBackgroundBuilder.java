/*
 * Fluent builder that gives a TextView a rounded, stroked background that changes when pressed or
 * focused, and optionally a pressed and normal text colour list. of creates it with defaults, the
 * setters override them, and apply pushes everything to the view through RangeBarStyles. Every
 * colour argument is a colour resource id, resolved only in apply.
 */
package com.landanex.dating.chat.views.style;

import android.widget.TextView;

import com.landanex.dating.chat.R;

public final class HashtagBackgroundBuilder {
    private final TextView textView;

    private float cornerRadius;
    private int strokeColor;
    private int normalColor;
    private int pressedColor;
    /**
     * Held as pressed then normal. It stays null until setTextColors is called, and while null,
     * apply leaves the text colour untouched.
     */
    private int[] textColors;

    private HashtagBackgroundBuilder(TextView textView) {
        this.textView = textView;
        applyDefaults();
    }

    public static HashtagBackgroundBuilder of(TextView textView) {
        return new HashtagBackgroundBuilder(textView);
    }

    public HashtagBackgroundBuilder setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        return this;
    }

    public HashtagBackgroundBuilder setPressedColor(int pressedColor) {
        this.pressedColor = pressedColor;
        return this;
    }

    public HashtagBackgroundBuilder setTextColors(int pressedColor, int normalColor) {
        this.textColors = new int[]{pressedColor, normalColor};
        return this;
    }

    public HashtagBackgroundBuilder setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    public HashtagBackgroundBuilder setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public void apply() {
        if (textColors != null)
            textView.setTextColor(RangeBarStyles.createTextColorStateList(textColors[0], textColors[1]));

        textView.setBackground(RangeBarStyles.createSelectorBackground(cornerRadius, normalColor, pressedColor, normalColor, strokeColor));
    }

    /**
     * Resets the radius and the three background colours but not textColors. The radius 4 is in dp
     * and is converted in apply.
     */
    public void applyDefaults() {
        this.setCornerRadius(4);
        this.setNormalColor(R.color.purple_light);
        this.setPressedColor(R.color.transparent);
        this.setStrokeColor(R.color.purple_light);
    }
}
