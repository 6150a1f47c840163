/*
 * Int codes for a profile action: 0 deactivate, 1 delete. The annotation exists only in source.
 */
package com.landanex.dating.chat.models.profile;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ProfileActionType {

    int DEACTIVATE = 0;
    int DELETE = 1;
}
