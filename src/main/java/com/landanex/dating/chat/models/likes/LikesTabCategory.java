package com.landanex.dating.chat.models.likes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * VOTES_RECEIVED and VOTES_GIVEN are separate codes from VOTES, so do not merge them.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface LikesTabCategory {

    int VISITORS = 0;
    int VOTES = 1;
    int SOULMATE = 2;
    int CRUSHES = 3;
    int VOTES_RECEIVED = 4;
    int VOTES_GIVEN = 5;
}
