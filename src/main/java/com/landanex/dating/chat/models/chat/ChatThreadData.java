/*
 * Pairs a chat thread with a chat user so both travel as one value; the constructor alone sets
 * them, storing null arguments as given.
 */
package com.landanex.dating.chat.models.chat;

import com.landanex.dating.chat.dao.IWChatThread;
import com.landanex.dating.chat.dao.IWChatUser;

public class ChatThreadData {
	private IWChatThread iwChatThread;
	private IWChatUser iwChatUser;

	public ChatThreadData(IWChatThread iwChatThread, IWChatUser iwChatUser) {
		this.iwChatThread = iwChatThread;
		this.iwChatUser = iwChatUser;
	}

	public IWChatThread getIwChatThread() {
		return iwChatThread;
	}

	public IWChatUser getIwChatUser() {
		return iwChatUser;
	}
}
