/*
 * Int codes for which location to update: both, the current location or the hometown. The
 * annotation exists only in source.
 */
package com.landanex.dating.chat.models.location;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface UpdateLocationType {

    int UPDATE_BOTH = 0;
    int UPDATE_CURRENT_LOCATION = 1;
    int UPDATE_HOMETOWN = 2;
}
