/*
 * Maps a distance value to and from a slider index from 0 to 82 in piecewise steps: 2 per index up
 * to 100, 10 up to 250, 50 up to 500, and -1 for unlimited at indexes 81 and 82. fromIndex creates
 * instances. The display methods format the stored value as a whole number or a decimal, either
 * directly or converted to miles through AppUtils.toMiles.
 */
package com.landanex.dating.chat.utils;

public class DistanceSetting {

    private double value;

    public DistanceSetting(double value) {
        this.value = value;
    }

    /**
     * Inverse of fromIndex for values that sit on the steps. 60 gives (60-20)/2 = 20, 150 gives
     * 50/10 + 40 = 45, 350 gives scaleLarge 65, and -1 gives 82. Values of 20 or less, values
     * above 250 that are not multiples of 50, and anything else out of range give 0.
     */
    public static int indexFromValue(double d) {
        int index = 0;

        if (d > 0 && d <= 20) {                     // Index 0

        } else if (d > 20 && d <= 100) {            // Index 0 - 40
            int scaleOffset = 20;
            // The cast happens before the division, so the result is floored: 21 gives 0 and 23
            // gives 1.
            index = (int) (d - scaleOffset) / 2;
        } else if (d > 100 && d <= 250) {           // Index 40 - 55
            index = (int) (d - 100) / 10 + 40;
        } else if (d > 250 && d <= 500) {           // Index 55 - 80
            if (d % 50 == 0) {
                index = scaleLarge((int) d);
            }
        } else if (d == -1) {                       // "Unlimited"
            index = 82;
        }
        return index;
    }

    /**
     * Index 0 is 20. Indexes 1 to 40 step by 2 up to 100, and 41 to 55 step by 10 up to 250.
     * Indexes 56 to 80 go through scaleMid, so 60 gives 300 and 80 gives 500. Indexes 81 and 82
     * mean unlimited (-1), and any other index gives 0.
     */
    public static DistanceSetting fromIndex(int index) {
        double value = 0;
        if (index == 0) {
            value = 20;
        } else if (index >= 1 && index <= 40) {
            value = 20 + index * 2;
        } else if (index > 40 && index <= 55) {
            value = 100 + (index - 40) * 10;
        } else if (index > 55 && index <= 80) {
            value = scaleMid(index, 55, 250);
        } else if (index == 81 || index == 82) {
            value = -1;
        }
        return new DistanceSetting(value);
    }

    /**
     * Unlimited shows "". Values of 1 or more are truncated to an int, so 37.9 shows "37", and
     * smaller values show as a decimal.
     */
    public String toDisplayString() {
        if (isUnlimited()) {
            return "";
        } else if (value >= 1) {
            return String.valueOf((int) value);
        } else {
            return String.valueOf(value);
        }
    }

    public boolean isUnlimited() {
        return value == -1;
    }

    public double getValue() {
        return value;
    }

    /**
     * Maps multiples of 50 from 300 to 500 onto indexes 60 to 80 in steps of 5.
     */
    private static int scaleLarge(int i) {
        return (i - 300) / 10 + 60;
    }

    /**
     * Integer division groups five indexes per 50-unit step: indexes 55 to 59 give startD and 60
     * to 64 give startD + 50.
     */
    private static int scaleMid(int i, int startI, int startD) {
        return (i - startI) / 5 * 50 + startD;
    }

    /**
     * Converts through AppUtils.toMiles, rounded to one decimal. It shows that decimal when the
     * stored value is at most 1 and a truncated int otherwise, so 60 becomes 37.3 and shows "37".
     */
    public String toMilesString() {
        double valueInMiles = AppUtils.toMiles(value);
        if (isUnlimited()) {
            return "";
        } else if (value <= 1) {
            return String.valueOf(valueInMiles);
        } else if (value > 1) {
            return String.valueOf((int) valueInMiles);
        } else {
            return String.valueOf(valueInMiles);
        }
    }
}
