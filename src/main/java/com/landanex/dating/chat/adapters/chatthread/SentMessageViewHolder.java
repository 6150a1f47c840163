/*
 * Base for sent-message rows: after the shared binding it shows the delivery state of the message
 * and routes row taps. rowView is the chat_view, so the reveal animation and long press of
 * BaseMessageViewHolder act on the bubble. Status -1 marks a failed message. Tapping its row or
 * text sends event 0 to the listener instead of toggling the timestamp.
 */
package com.landanex.dating.chat.adapters.chatthread;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.adapters.items.ChatMessageItem;
import com.landanex.dating.chat.models.structures.ChatAdapterStructure;
import com.landanex.dating.chat.utils.AppUtils;

class SentMessageViewHolder extends BaseMessageViewHolder {

    protected ImageView statusIcon;
    protected ProgressBar progressBar;
    /**
     * Package-visible so SentImageViewHolder can read the bound message.
     */
    ChatAdapterStructure message;

    SentMessageViewHolder(View itemView) {
        super(itemView);
        rowView = itemView.findViewById(R.id.chat_view);
        statusIcon = (ImageView) itemView.findViewById(R.id.message_sent_status);
        progressBar = (ProgressBar) itemView.findViewById(R.id.message_sent_progress_bar);
    }

    @Override
    public void bind(ChatMessageItem item, Context context) {
        super.bind(item, context);
        message = item.getStructure();
        rowView.setOnClickListener(this);
        rowView.setOnLongClickListener(this);

        // Each handled status shows one of the icon or the progress bar: -1 error, 3 read, 2
        // received, 1 progress; any other value changes neither view.
        switch (message.getMessageStatus()) {
            case -1:
                AppUtils.loadImageResource(statusIcon, R.drawable.icon_chat_check_error);
                progressBar.setVisibility(View.GONE);
                statusIcon.setVisibility(View.VISIBLE);
                break;

            case 3:
                AppUtils.loadImageResource(statusIcon, R.drawable.icon_chat_check_read);
                progressBar.setVisibility(View.GONE);
                statusIcon.setVisibility(View.VISIBLE);

                break;
            case 2:
                AppUtils.loadImageResource(statusIcon, R.drawable.icon_chat_check_received);
                progressBar.setVisibility(View.GONE);
                statusIcon.setVisibility(View.VISIBLE);
                break;
            case 1:
                statusIcon.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Taps on messageText reach here through the single-tap detector set up in the base bind.
        if (v.equals(rowView) || v.equals(messageText)) {
            if (message.getMessageStatus() == -1) {
                listener.onItemEvent(0, message,
                        this);
            } else {
                toggleTimestamp();
            }
        }
    }
}
