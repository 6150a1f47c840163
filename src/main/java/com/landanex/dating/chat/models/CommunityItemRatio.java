/*
 * Int constants, kept only in source, naming the two ratio kinds used to show community images.
 */
package com.landanex.dating.chat.models;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * brief 社区图片展示时的ratio类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface CommunityItemRatio {
    int RATIO_3X4 = 1;
    int RATIO_3X5 = 2;
}
