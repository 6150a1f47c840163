/*
 * Wraps one MatchOfTheDayData object, set at construction and returned unchanged by getMatch.
 */
package com.landanex.dating.chat.events2;

import com.landanex.dating.chat.models.chat.MatchOfTheDayData;

public class MatchOfDayHolder {
    private MatchOfTheDayData match;

    public MatchOfDayHolder(MatchOfTheDayData match) {
        this.match = match;
    }

    public MatchOfTheDayData getMatch() {
        return match;
    }
}
