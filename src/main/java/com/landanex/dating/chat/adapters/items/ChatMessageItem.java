/*
 * Chat message row that wraps a ChatAdapterStructure and a ChatListener, and derives its view type
 * from the structure's message type.
 */
package com.landanex.dating.chat.adapters.items;

import com.landanex.dating.chat.events2.ChatListener;
import com.landanex.dating.chat.models.structures.ChatAdapterStructure;

public class ChatMessageItem extends BaseItem {
    private ChatAdapterStructure structure;
    private ChatListener listener;

    public ChatMessageItem(ChatAdapterStructure structure, ChatListener listener) {
        this.structure = structure;
        this.listener = listener;
    }

    @Override
    public ViewHolderType getViewType() {
        switch (structure.getMessageType()) {
            case SENT_MESSAGE_TEXT: return ViewHolderType.SENT_MESSAGE_TEXT;
            case SENT_MESSAGE_IMAGE: return ViewHolderType.SENT_MESSAGE_IMAGE;
            case RECEIVED_MESSAGE_TEXT: return ViewHolderType.RECEIVED_MESSAGE_TEXT;
            case RECEIVED_MESSAGE_IMAGE: return ViewHolderType.RECEIVED_MESSAGE_IMAGE;

            default:
                throw new IllegalArgumentException("Unknown Message Type in view holder");
        }
    }

    public ChatAdapterStructure getStructure() {
        return structure;
    }

    public ChatListener getListener() {
        return listener;
    }
}
