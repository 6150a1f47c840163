/*
 * Source-only int constants naming chat refresh modes; the compiler discards the annotation
 * itself.
 */
package com.landanex.dating.chat.models.chat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ChatRefreshMode {

	int UI = 0;
	int THREADS = 1;
	int DELETE_THREAD = 2;
	int UI_FLUSH = 3;
}
