/*
 * Source-only string constants naming each search type and used as its storage key, such as
 * "IWSearchUserCondition_VOTE".
 */
package com.landanex.dating.chat.models.search;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SearchUserType {
    String COMMUNITY = "IWSearchUserCondition";
    String DATE = COMMUNITY + "_DATES";
    String VOTE = COMMUNITY + "_VOTE";
}
