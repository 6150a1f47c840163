/*
 * Int codes 0 to 4 for notification setting categories. Because the annotation is source-only,
 * only the plain int values reach compiled code.
 */
package com.landanex.dating.chat.models.notification;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface NotificationSettingType {

    int MESSAGE = 0;
    int CRUSHES = 1;
    int VOTES = 2;
    int VISITORS = 3;
    int PEOPLE_NEARBY = 4;
}
