/*
 * Int sort codes for search filters. The values are 2, 3 and 4, and they are not declared in value
 * order.
 */
package com.landanex.dating.chat.models.search;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FilterSortType {
    int DISTANCE = 2;
    int LAST_LOGIN_TIME = 4;
    int NEW_MEMBERS = 3;
}
