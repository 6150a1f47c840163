/*
 * Int modes for one free-trial switch: 0 off, 1 on, 2 on only for the countries in its area list.
 */
package com.landanex.dating.chat.models.payment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FreeTrialEnabled {

    int OFF = 0;
    int ON = 1;
    int CHECK_AREA = 2;
}
