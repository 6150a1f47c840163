/*
 * Received text message row with no behaviour of its own: binding and clicks come from
 * AvatarMessageViewHolder and BaseMessageViewHolder, and inflateView supplies the
 * chat_message_received layout that MessageAdapter uses.
 */
package com.landanex.dating.chat.adapters.chatthread;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.adapters.items.ChatMessageItem;

public class ReceivedTextViewHolder extends AvatarMessageViewHolder {
    public ReceivedTextViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(ChatMessageItem item, Context context) {
        super.bind(item, context);
    }

    public static View inflateView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_message_received, parent, false);
    }
}
