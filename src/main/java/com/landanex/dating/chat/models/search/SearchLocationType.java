/*
 * Source-only int constants that choose between the current location and a selected city.
 */
package com.landanex.dating.chat.models.search;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SearchLocationType {
    int CURRENT_LOCATION = 0;
    int SELECTED_CITY = 1;
}
