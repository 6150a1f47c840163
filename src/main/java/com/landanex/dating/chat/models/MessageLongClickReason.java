/*
 * Int codes, kept only in source, naming long-click actions on a message.
 */
package com.landanex.dating.chat.models;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MessageLongClickReason {

    int RESEND_MESSAGE = 0;

    int SAVE_IMAGE = 1;
}
