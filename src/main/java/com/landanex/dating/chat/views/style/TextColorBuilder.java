/*
 * Fluent builder that sets a TextView's text colour, either as one colour or as a pressed and
 * normal state list, both given as colour resource ids and resolved in apply.
 */
package com.landanex.dating.chat.views.style;

import android.widget.TextView;

public class TextColorBuilder {
    private final TextView textView;

    private int[] stateColors;
    private Integer color;

    private TextColorBuilder(TextView textView) {
        this.textView = textView;
    }

    public static TextColorBuilder of(TextView textView) {
        return new TextColorBuilder(textView);
    }

    public TextColorBuilder setStateColors(int pressed, int normal) {
        this.stateColors = new int[]{pressed, normal};
        return this;
    }

    public TextColorBuilder setColor(int color) {
        this.color = color;
        return this;
    }

    public void apply() {
        if (color != null)
            textView.setTextColor(RangeBarStyles.getColor2(color));

        // Runs after the single colour, so when both are set the state list replaces it.
        if (stateColors != null)
            textView.setTextColor(RangeBarStyles.createTextColorStateList(stateColors[0], stateColors[1]));


    }


}
