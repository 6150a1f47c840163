/*
 * Source-retained annotation grouping four int vote constants, 0 through 3, with NONE as 0.
 */
package com.landanex.dating.chat.models.vote;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface VoteOption {
    public static final int NONE = 0;
    public static final int COOL = 1;
    public static final int HOT = 2;
    public static final int HEART = 3;
}
