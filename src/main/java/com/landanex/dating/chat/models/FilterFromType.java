/*
 * Int constants, kept only in source, naming the page that submitted a user's filter.
 */
package com.landanex.dating.chat.models;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 用户的筛选是从哪个页面来提交的
 */
@Retention(RetentionPolicy.SOURCE)
public @interface FilterFromType {
    int COMMUNITY = 0;
    int VOTE = 1;
    int DATE = 2;
}
