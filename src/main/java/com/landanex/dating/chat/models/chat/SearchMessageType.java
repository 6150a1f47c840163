/*
 * Source-only int constants naming how a message is looked up.
 */
package com.landanex.dating.chat.models.chat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SearchMessageType {
	int THREAD = 0;
	int LOCAL_ID = 1;
	int MESSAGE_ID = 2;
}
