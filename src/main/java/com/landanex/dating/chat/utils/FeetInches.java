/*
 * Holds a height as whole feet plus the remaining inches, built from centimetres through
 * AppUtils.toInches.
 */
package com.landanex.dating.chat.utils;

public class FeetInches {

    private int feet;
    private int inches;

    public FeetInches(int feet, int inches) {
        this.feet = feet;
        this.inches = inches;
    }

    /**
     * If toInches returns 70, this gives 5 feet and 10 inches, which toString shows as 5' 10".
     */
    public static FeetInches fromCentimeters(int cm) {
        int inches = AppUtils.toInches(cm);

        int feet = inches / 12;
        inches = inches % 12;
        return new FeetInches(feet, inches);
    }

    public int getFeet() {
        return feet;
    }

    public int getInches() {
        return inches;
    }

    @Override
    public String toString() {
        return getFeet() + "' " + getInches() + "\"";
    }

}
