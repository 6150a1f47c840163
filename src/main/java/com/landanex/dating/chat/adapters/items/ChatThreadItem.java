/*
 * List item that reports the CHAT_THREAD view type and exposes the thread data it holds through a
 * getter.
 */
package com.landanex.dating.chat.adapters.items;

import com.landanex.dating.chat.models.chat.ChatThreadData;

public class ChatThreadItem extends BaseItem {

    private ChatThreadData chatThread;

    @Override
    public ViewHolderType getViewType() {
        return ViewHolderType.CHAT_THREAD;
    }

    public ChatThreadData getChatThread() {
        return chatThread;
    }
}
