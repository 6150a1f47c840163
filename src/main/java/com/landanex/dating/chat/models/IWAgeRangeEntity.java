/*
 * Holds the age bounds read from `min_age` and `max_age`.
 */
package com.landanex.dating.chat.models;

import com.google.gson.annotations.SerializedName;

/**
 * The age range of users the own account wants to be shown.
 */
public class IWAgeRangeEntity {

    /**
     * Absent keys leave both bounds at 0. Nothing checks that min is at most max.
     */
    @SerializedName("min_age")
    private int ageMin;

    @SerializedName("max_age")
    private int ageMax;

    public int getAgeMin() {
        return ageMin;
    }

    public int getAgeMax() {
        return ageMax;
    }
}
