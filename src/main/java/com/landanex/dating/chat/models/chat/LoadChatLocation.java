/*
 * Source-only int constants choosing where chat data is loaded from.
 */
package com.landanex.dating.chat.models.chat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LoadChatLocation {
	int DISK = 0;
	int API = 1;
	int BOTH = 2;
}
