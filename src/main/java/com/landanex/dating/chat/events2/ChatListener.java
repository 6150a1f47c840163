/*
 * Callbacks a chat screen implements: an item event at a list position with a reply callback, a
 * thread switch by id, a screen change and a refresh.
 */
package com.landanex.dating.chat.events2;

import com.landanex.dating.chat.adapters.viewholders.Callback;
import com.landanex.dating.chat.models.structures.ChatAdapterStructure;
import com.landanex.dating.chat.navigation.Screen;

public interface ChatListener {
    void onItemEvent(int position, ChatAdapterStructure structure, Callback callback);
    void onThreadChanged(long threadId);
    void onSelectionChanged(Screen screen);
    void onRefresh();
}
