/*
 * Source-only int constants for thread unlock kinds; UNKNOWN is -1, outside 0 to 3.
 */
package com.landanex.dating.chat.models.chat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ThreadUnlockType {
	int FREE = 0;
	int DIAMONDS = 1;
	int MEMBERSHIP = 2;
	int CRUSH = 3;
	int UNKNOWN = -1;
}
