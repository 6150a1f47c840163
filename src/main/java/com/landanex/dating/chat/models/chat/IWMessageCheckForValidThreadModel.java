/*
 * Wraps an optional thread summary that may be absent.
 */
package com.landanex.dating.chat.models.chat;

public class IWMessageCheckForValidThreadModel {


	IWMessageRecoverAllThreads.IWMessageThreadsData thread;

	public boolean doesThreadExist() {
		return thread != null;
	}

	public IWMessageRecoverAllThreads.IWMessageThreadsData getThread() {
		return thread;
	}

	/**
	 * Dereferences thread, so check doesThreadExist first; a null thread throws
	 * NullPointerException.
	 */
	public long getThread_id() {
		return thread.getId();
	}
}
