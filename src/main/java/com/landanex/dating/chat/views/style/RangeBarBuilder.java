/*
 * Collects RangeBar settings through fluent setters and pushes them to the bar in one apply call.
 * Most settings are held in boxed fields where null means not set, so apply only touches what a
 * caller chose; tick interval and tick colour are always applied, with defaults set in the
 * constructor. Sizes are taken in dp and colours as resource ids, both converted through
 * RangeBarStyles when applied. The builder's own listener interfaces are wrapped in RangeBar's
 * callback types at apply time.
 */
package com.landanex.dating.chat.views.style;

import com.appyvet.rangebar.RangeBar;
import com.appyvet.rangebar.f_2;
import com.landanex.dating.chat.R;

public final class RangeBarBuilder {
    private com.appyvet.rangebar.b_2 bubbleView;
    private RangeBar.g_2 pinTextFormatter;
    private RangeChangeListener changeListener;
    private RangeChangeEndListener changeEndListener;
    private f_2 indicatorView;
    /**
     * Null means the matching RangeBar setter is skipped in apply; a value that is set always
     * overwrites the bar's current one.
     */
    private Integer barColor;
    private Integer connectingLineColor;
    private Integer seekPinIndex;
    private int tickColor;
    private RangeBar rangeBar;
    private Integer tickStart, tickEnd;
    private Float minValue, maxValue;
    private Float pinRadius;
    private Float connectingLineWeight;
    private Float barWeight;

    /**
     * Unlike the boxed fields, tickInterval and tickColor always reach the bar, so their defaults
     * of 1 and transparent overwrite anything set on the bar before apply.
     */
    private float tickInterval;

    private RangeBarBuilder(RangeBar rangeBar) {
        this.rangeBar = rangeBar;
        setDefaults();
    }

    public RangeBarBuilder setPinRadius(float pinRadius) {
        this.pinRadius = pinRadius;
        return this;
    }

    public RangeBarBuilder setTickInterval(float tickInterval) {
        this.tickInterval = tickInterval;
        return this;
    }

    public static RangeBarBuilder of(RangeBar rangeBar) {
        return new RangeBarBuilder(rangeBar);
    }


    public RangeBarBuilder setConnectingLineWeight(float weight) {
        this.connectingLineWeight = weight;
        return this;
    }

    public RangeBarBuilder setSeekPinByIndex(int index) {
        this.seekPinIndex = index;
        return this;
    }

    public RangeBarBuilder setTickColor(int _tickColor) {
        this.tickColor = _tickColor;
        return this;
    }

    public RangeBarBuilder setIndicator() {
        this.indicatorView = RangeBarStyles.createIndicatorView();
        return this;
    }

    public RangeBarBuilder setConnectingLineColor(int connectingLineColorRes) {
        this.connectingLineColor = connectingLineColorRes;
        return this;
    }

    public void apply() {
        if (indicatorView != null)
            rangeBar.setIndicatorView(indicatorView);

        if (bubbleView != null)
            rangeBar.setBubbleView(bubbleView);

        // Tick start and end go to the bar before the value range, so the range call below runs
        // against the new ticks and the fallback can reuse them.
        if (tickStart != null) {
            rangeBar.setTickStart(tickStart);
        }
        if (tickEnd != null) {
            rangeBar.setTickEnd(tickEnd);
        }

        // The range is sent only when both ends are set; setting one end alone has no effect.
        if (minValue != null && maxValue != null) {
            try {
                rangeBar.a(minValue, maxValue);
            } catch (IllegalArgumentException e) {
                // Values rejected by the bar: fall back to the tick range
                minValue = (float) tickStart;
                maxValue = (float) tickEnd;
                rangeBar.a(minValue, maxValue);
            }

        }

        if (pinRadius != null) {
            // Converted to pixels by RangeBarStyles.toPixels, like the two weights below.
            rangeBar.setPinRadius(RangeBarStyles.toPixels(pinRadius));
        }

        if (connectingLineWeight != null) {
            rangeBar.setConnectingLineWeight(RangeBarStyles.toPixels(connectingLineWeight));
        }

        if (barWeight != null) {
            rangeBar.setBarWeight(RangeBarStyles.toPixels(barWeight));
        }

        if (barColor != null) {
            rangeBar.setBarColor(RangeBarStyles.getColor2(barColor));
        }

        if (connectingLineColor != null) {
            rangeBar.setConnectingLineColor(RangeBarStyles.getColor2(connectingLineColor));
        }

        if (pinTextFormatter != null) {
            rangeBar.setPinTextFormatter(pinTextFormatter);
        }

        if (seekPinIndex != null) {
            rangeBar.setSeekPinByIndex(seekPinIndex);
        }

        if (changeEndListener != null) {
            // The wrapper reads the changeEndListener field each time the bar fires, so replacing
            // the listener later through the setter takes effect without another apply.
            rangeBar.setOnRangeBarChangeEndListener(new RangeBar.d_2() {
                @Override
                public void a() {
                    changeEndListener.onRangeChangeEnd();
                }
            });
        }

        if (changeListener != null) {
            // Forwards the bar's pin indices and pin label strings unchanged to the builder's
            // listener.
            rangeBar.setOnRangeBarChangeListener(new RangeBar.e_2() {
                @Override
                public void a(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
                    changeListener.onRangeChanged(rangeBar, leftPinIndex, rightPinIndex, leftPinValue, rightPinValue);
                }
            });
        }

        // Applied last and unconditionally, using the constructor defaults unless they were
        // overridden.
        rangeBar.setTickInterval(tickInterval);
        rangeBar.setTickColor(RangeBarStyles.getColor2(tickColor));
    }

    public RangeBarBuilder setTickRange(int tickStart, int tickEnd) {
        this.tickStart = tickStart;
        this.tickEnd = tickEnd;
        return this;
    }

    public RangeBarBuilder setValueRange(float minValue, float maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        return this;
    }

    public RangeBarBuilder setBarWeight(float weight) {
        this.barWeight = weight;
        return this;
    }

    public RangeBarBuilder setBarColor(int barColorRes) {
        this.barColor = barColorRes;
        return this;
    }

    public RangeBarBuilder setPinTextFormatter(RangeBar.g_2 formatter) {
        this.pinTextFormatter = formatter;
        return this;
    }

    public RangeBarBuilder setChangeEndListener(RangeChangeEndListener _changeEndListener) {
        this.changeEndListener = _changeEndListener;
        return this;
    }

    /**
     * All three sizes are in dp. The bubble is created immediately, with the fixed purple and
     * white colours, 12dp text size and Lato font from RangeBarStyles.
     */
    public RangeBarBuilder setBubble(int circleRadius, int textWeight, int halterRadius) {
        this.bubbleView = RangeBarStyles.createBubbleView(circleRadius, textWeight, halterRadius);
        return this;
    }

    /**
     * Called from the constructor. Calling it later resets only the interval and the tick colour
     * and leaves the other settings intact.
     */
    public void setDefaults() {
        this.setTickInterval(1);
        this.setTickColor(R.color.transparent);
    }

    /**
     * Receives the bar's left and right pin indices and their label strings whenever the bar
     * reports a range change.
     */
    public interface RangeChangeListener {
        void onRangeChanged(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue);
    }

    public interface RangeChangeEndListener {
        void onRangeChangeEnd();
    }

}
