/*
 * Wraps one SoulmateList, set once through the constructor and returned unchanged by getSoulmates;
 * nothing checks it for null.
 */
package com.landanex.dating.chat.events.stats;

import com.landanex.dating.chat.models.likes.SoulmateList;

public class SoulmatesHolder {

    private final SoulmateList soulmates;

    public SoulmatesHolder(SoulmateList soulmates) {
        this.soulmates = soulmates;
    }

    public SoulmateList getSoulmates() {
        return soulmates;
    }

}
