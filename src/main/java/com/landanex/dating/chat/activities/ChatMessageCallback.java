/*
 * Single-method callback that hands one IWChatMessage to onChatMessage.
 */
package com.landanex.dating.chat.activities;

import com.landanex.dating.chat.dao.IWChatMessage;

public interface ChatMessageCallback {
    void onChatMessage(IWChatMessage newMsg);
}
