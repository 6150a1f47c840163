/*
 * Age and height bounds for search conditions. Each tick end is a range width, 60 − 18 = 42 for
 * age.
 */
package com.landanex.dating.chat.models.search;

public interface SearchUserConditionConst {
    int AGE_MIN = 18;
    int AGE_MAX = 60;
    String AGE_MAX_STR = "59+";
    int AGE_TICK_END = AGE_MAX - AGE_MIN;
    int MIN_METRIC_HEIGHT_CM = 145;
    int MAX_METRIC_HEIGHT_CM = 210;
    int HEIGHT_TICK_END = MAX_METRIC_HEIGHT_CM - MIN_METRIC_HEIGHT_CM;
}
