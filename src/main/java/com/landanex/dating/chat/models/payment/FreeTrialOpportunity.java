/*
 * Int codes 1 to 6 for the moments when a free trial may be offered. IWFreeTrialChance maps each
 * code to one of its switches.
 */
package com.landanex.dating.chat.models.payment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FreeTrialOpportunity {

    int ON_APP_START = 1;
    int ON_FIST_VOTE = 2;
    int ON_FIRST_VISIT = 3;
    int ON_UNLOCK = 4;
    int ON_DELETE_PROFILE = 5;
    int ON_FIRST_PURCHASE = 6;
}
